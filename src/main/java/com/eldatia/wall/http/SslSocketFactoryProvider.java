/*
 * Returns the Apache HTTP client's default SSL socket factory.
 */
package com.eldatia.wall.http;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class SslSocketFactoryProvider {

	public static SSLSocketFactory getSocketFactory() {
		return SSLSocketFactory.getSocketFactory();
	}
}
