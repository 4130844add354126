/*
 * Sends HTTP requests through one shared OkHttpClient and reports each outcome to an HttpCallback
 * on the Android main thread. request builds a GET by adding the map entries as query parameters,
 * and requestWithBody builds a POST with a JSON body. Both pass their request to send, which
 * enqueues it. OkHttp then calls back on its own worker threads, so every result is re-posted
 * through mainHandler before the caller's callback runs. A failed call reaches onFailure with its
 * IOException. A readable response reaches onSuccess with its body text, whatever its HTTP status.
 */
package com.ixdetec.bqmmplugin.rc.sop.api.auth;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the plug-in's API requests (GET with query parameters, POST with a JSON body) and hands
 * the body to the callback on the main thread.
 */
public class HttpClient {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Created lazily by getInstance, so every caller shares one connection pool and one
     * main-thread handler.
     */
    private static HttpClient instance;

    /**
     * Connecting may take up to 20 seconds, but a read that stalls for 10 seconds fails the call
     * through onFailure.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whatever thread OkHttp
     * answers on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface HttpCallback {
        void onSuccess(String response);

        void onFailure(Throwable error);
    }

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    /**
     * params must not be null, and an empty map sends the URL as given; HttpUrl.get throws
     * IllegalArgumentException on a malformed url before any callback is involved.
     */
    public void request(String url, Map<String, String> params, HttpCallback callback) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        send(new Request.Builder().url(builder.build()).get().build(), callback);
    }

    public void requestWithBody(String url, String json, HttpCallback callback) {
        // A null json is sent as an empty body, not as the text "null".
        send(new Request.Builder().url(url).post(RequestBody.create(JSON, json == null ? "" : json)).build(), callback);
    }

    private void send(Request request, final HttpCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp thread, so only the finished string crosses to
                // the main thread; a missing body becomes "".
                final String body;
                try {
                    body = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    // A failure while reading the body is routed to the same main-thread onFailure
                    // path as a network failure, so the caller sees exactly one callback.
                    onFailure(call, e);
                    return;
                } finally {
                    // Runs on both the success and the failure path, so the connection is released
                    // before any callback is posted.
                    response.close();
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(body);
                    }
                });
            }
        });
    }
}
