/*
 * Opens download connections by URL. The DEFAULT factory shares one OkHttpClient from HttpClients
 * across all connections and wraps each URL in a DefaultHttpConnection.
 */
package me.oblato.download;

import okhttp3.OkHttpClient;
import me.oblato.download.task.http.DefaultHttpConnection;
import me.oblato.net.HttpClients;

import java.net.ProtocolException;

public interface ConnectionFactory {

	HttpConnection open(String url) throws ProtocolException;

	ConnectionFactory DEFAULT = new ConnectionFactory() {
		OkHttpClient client = HttpClients.getClient();
		@Override public HttpConnection open(String url) throws ProtocolException {
			// A URL not starting with http raises ProtocolException instead of opening a
			// connection.
			if (url.startsWith("http") || url.startsWith("https")) {
				return new DefaultHttpConnection(client, url);
			} else {
				throw new ProtocolException("unexpected fetch: " + url);
			}
		}
	};
}
