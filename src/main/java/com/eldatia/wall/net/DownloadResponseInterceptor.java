/*
 * Replaces an answer whose entity is gzip-encoded with a wrapper that inflates the stream as it is
 * read. Answers with any other encoding pass through unchanged.
 */
package com.eldatia.wall.net;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.protocol.HttpContext;

/**
 * Unpacks gzip-compressed answers.
 */
class DownloadResponseInterceptor implements HttpResponseInterceptor {

	final HttpClientFactory factory;

	DownloadResponseInterceptor(HttpClientFactory factory) {
		this.factory = factory;
	}

	@Override
	public void process(HttpResponse response, HttpContext context) {
		HttpEntity entity = response.getEntity();
		// An answer without an entity has no encoding to check and is left as it is.
		Header encoding = entity == null ? null : entity.getContentEncoding();
		if (encoding != null && "gzip".equalsIgnoreCase(encoding.getValue())) {
			response.setEntity(new HttpEntityWrapper(entity) {
				@Override
				public InputStream getContent() throws IOException {
					// Each call opens a new inflating stream over the wrapped content.
					return new GZIPInputStream(wrappedEntity.getContent());
				}

				@Override
				public long getContentLength() {
					// Reported as unknown, because the inflated size differs from the compressed
					// Content-Length.
					return -1;
				}
			});
		}
	}
}
