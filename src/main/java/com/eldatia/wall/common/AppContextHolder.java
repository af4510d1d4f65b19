package com.eldatia.wall.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Holds the application context that the host app hands to the SDK, and posts work to the main
 * thread.
 */
public class AppContextHolder {

	private static Context context;
	private static Handler mainHandler;

	public static void setContext(Context appContext) {
		context = appContext.getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}

	public static Context get() {
		return context;
	}

	public static synchronized void post(Runnable runnable) {
		if (mainHandler == null) {
			mainHandler = new Handler(Looper.getMainLooper());
		}
		mainHandler.post(runnable);
	}
}
