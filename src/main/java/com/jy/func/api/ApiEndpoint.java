/*
 * Holds an endpoint url; only this package can create one.
 */
package com.jy.func.api;

public class ApiEndpoint {

	private final String url;

	ApiEndpoint(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
