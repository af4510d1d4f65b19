package com.eldatia.wall.http;

import java.net.URI;

import org.apache.http.client.methods.HttpRequestBase;

/**
 * A download request with the given method to the given url.
 */
public class DownloadRequest extends HttpRequestBase {

	private final HttpMethod method;

	public DownloadRequest(HttpMethod method, String url) {
		this.method = method;
		setURI(URI.create(url));
	}

	@Override
	public String getMethod() {
		return method.name();
	}
}
