/*
 * Factory for OkHttp clients that share one Dispatcher and one ConnectionPool. baseBuilder sets
 * 15-second timeouts and an interceptor that turns a SecurityException into a 400 response.
 * createClient builds from it directly and getClient caches one such client.
 * createAuthenticatedClient adds the SslUtil socket factory, the pass code header and, when
 * enabled, gzip.
 */
package me.oblato.net;

import okhttp3.Response;
import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

import me.oblato.android.AppContext;
import me.oblato.android.SslUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class HttpClients {
    private static final Dispatcher dispatcher;
    private static final ConnectionPool connectionPool;
    private static OkHttpClient.Builder cachedBuilder;
    private static boolean gzipEnabled;
    private static OkHttpClient client;

    static {
        dispatcher = new Dispatcher();
        // Because every client here shares this dispatcher, the cap of 7 concurrent asynchronous
        // calls applies across all of them together.
        dispatcher.setMaxRequests(7);
        connectionPool = new ConnectionPool();
    }

    /**
     * Synchronized so that concurrent first calls build only one client.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = createClient();
        }
        return client;
    }

    public static OkHttpClient createClient() {
        return baseBuilder().build();
    }

    public static OkHttpClient createAuthenticatedClient() {
        OkHttpClient.Builder builder = baseBuilder();
        builder.sslSocketFactory(SslUtil.defaultSocketFactory());

        // Added after the base interceptor, so it runs inside it, and a SecurityException it
        // raises is still turned into a response.
        builder.addInterceptor(new OtpInterceptor(AppContext.getContext()));
        if (gzipEnabled) {
            builder.addInterceptor(new GzipRequestInterceptor());
        }

        return builder.build();
    }

    private static OkHttpClient.Builder baseBuilder() {
        return newBuilder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .dispatcher(dispatcher)
                .connectionPool(connectionPool).addInterceptor(new Interceptor() {
                    // Turns a SecurityException into a 400 response.
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        // The synthetic response carries the exception text as its message and an
                        // empty body, so callers see an HTTP error instead of a thrown exception.
                        try {
                            return chain.proceed(chain.request());
                        } catch (final SecurityException e) {
                            return new Response.Builder()
                                    .request(chain.request())
                                    .protocol(Protocol.HTTP_1_1)
                                    .code(400).message(e.toString()).body(ResponseBody.create(null, ""))
                                    .build();
                        }
                    }
                });
    }

    private static OkHttpClient.Builder newBuilder() {
        // With no cachedBuilder a fresh builder is made; otherwise a builder copied from its
        // settings is returned, leaving the cached one unchanged.
        if (cachedBuilder == null) {
            return new OkHttpClient.Builder();
        } else {
            return cachedBuilder.build().newBuilder();
        }
    }
}
