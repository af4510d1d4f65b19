/*
 * Redirect policy that follows 301 and 302 responses even when the default handler declines them.
 * Redirect targets are resolved exactly as the default handler does.
 */
package com.eldatia.wall.net;

import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ProtocolException;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.protocol.HttpContext;

class RedirectHandler extends DefaultRedirectHandler {
	@Override
	public URI getLocationURI(HttpResponse response, HttpContext context)
			throws ProtocolException {
		// Target resolution is delegated unchanged.
		return super.getLocationURI(response, context);
	}

	@Override
	public boolean isRedirectRequested(HttpResponse response,
			HttpContext context) {
		boolean redirect = super.isRedirectRequested(response, context);
		// When the default check says no, a 301 or 302 status is still treated as a redirect.
		if(redirect == false) {
			int statusCode = response.getStatusLine().getStatusCode();
			if(statusCode == HttpStatus.SC_MOVED_PERMANENTLY || statusCode == HttpStatus.SC_MOVED_TEMPORARILY){
				return true;
			}
		}
		
		return redirect;
	}
}
