package me.oblato.download;

import d.y;
import me.oblato.download.task.http.DefaultHttpConnection;
import me.oblato.util.http.HttpClients;

import java.net.ProtocolException;

public interface ConnectionFactory {

	HttpConnection open(String url) throws ProtocolException;

	ConnectionFactory DEFAULT = new ConnectionFactory() {
		y client = HttpClients.getClient();
		@Override public HttpConnection open(String url) throws ProtocolException {
			if (url.startsWith("http") || url.startsWith("https")) {
				return new DefaultHttpConnection(client, url);
			} else {
				throw new ProtocolException("unexpected fetch: " + url);
			}
		}
	};
}
