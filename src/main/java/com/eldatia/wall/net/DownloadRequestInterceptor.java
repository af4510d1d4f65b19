/*
 * Adds "Accept-Encoding: gzip" to a request that does not already carry that header.
 */
package com.eldatia.wall.net;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * Asks for gzip-compressed answers.
 */
class DownloadRequestInterceptor implements HttpRequestInterceptor {

	final HttpClientFactory factory;

	DownloadRequestInterceptor(HttpClientFactory factory) {
		this.factory = factory;
	}

	@Override
	public void process(HttpRequest request, HttpContext context) {
		// An Accept-Encoding the caller set is kept unchanged.
		if (!request.containsHeader("Accept-Encoding"))
			request.addHeader("Accept-Encoding", "gzip");
	}
}
