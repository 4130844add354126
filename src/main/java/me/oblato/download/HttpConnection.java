/*
 * Minimal HTTP connection for the downloader: set headers, connect, then read the status, length
 * and body.
 */
package me.oblato.download;

import java.io.IOException;
import java.io.InputStream;

public interface HttpConnection {

    void addHeader(String key, String value);

    void connect() throws IOException;

    int getResponseCode();

    long getContentLength();

    InputStream getInputStream();
}
