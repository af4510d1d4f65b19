package com.jy.func.api;

/**
 * The endpoint that a request's signed parameters go to. The server's address is the setting
 * "jy.server" (a system property), so that runs and tests reach a server on this machine.
 */
public class ApiRequest {

	/** Every request of the SDK goes to the one task endpoint. */
	public ApiRequest(SignedParams params) {
	}

	public Object create() {
		return new ApiEndpoint(System.getProperty("jy.server", "http://localhost") + "/func/task");
	}
}
