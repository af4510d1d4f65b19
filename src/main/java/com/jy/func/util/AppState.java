package com.jy.func.util;

public class AppState {

	/** the user has gone to try the task's app */
	public static boolean isLaunched = false;
}
