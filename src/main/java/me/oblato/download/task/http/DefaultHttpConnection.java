/*
 * Adapts an OkHttp call to HttpConnection: headers collect on a request builder, connect runs the
 * call synchronously on the calling thread, and the getters read the stored response.
 */
package me.oblato.download.task.http;

import java.io.IOException;
import java.io.InputStream;

import me.oblato.download.HttpConnection;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DefaultHttpConnection implements HttpConnection {
    private final OkHttpClient client;
    private final Request.Builder request;
    private Response response;

    public DefaultHttpConnection(OkHttpClient client, String url) {
        this.client = client;
        request = new Request.Builder().url(url);
    }

    @Override
    public void addHeader(String key, String value) {
        // addHeader keeps earlier values under the same key instead of replacing them.
        request.addHeader(key, value);
    }

    @Override
    public void connect() throws IOException {
        // Blocks until the response headers arrive; getResponseCode, getContentLength and
        // getInputStream all need this call first.
        response = client.newCall(request.build()).execute();
    }

    @Override
    public int getResponseCode() {
        return response.code();
    }

    @Override
    public long getContentLength() {
        // OkHttp returns -1 when the length is unknown.
        return response.body().contentLength();
    }

    @Override
    public InputStream getInputStream() {
        return response.body().byteStream();
    }

    @Override
    public String toString() {
        return "DefaultHttpConnection{" + response + '}';
    }
}
