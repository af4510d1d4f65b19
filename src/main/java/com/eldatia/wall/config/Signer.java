package com.eldatia.wall.config;

/**
 * The wall server's address. It is taken from the system property "eldatia.wall.server", so that
 * runs and tests reach a server on this machine.
 */
public class Signer {

	public static String sign() {
		return System.getProperty("eldatia.wall.server", "http://localhost");
	}
}
