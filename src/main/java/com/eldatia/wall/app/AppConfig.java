/*
 * Global SDK flags, with the base URL computed once by Signer.sign when the class loads.
 */
package com.eldatia.wall.app;

import com.eldatia.wall.config.Signer;

public class AppConfig {
	public static boolean debugMode = false;
	public static final String baseUrl = Signer.sign();
	public static boolean logEnabled = false;
}
