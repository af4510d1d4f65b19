package com.eldatia.wall.app;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Tells the user, on a thread of its own, that the app has crashed and will close.
 */
class CrashThread extends Thread {

	private final CrashHandler handler;

	CrashThread(CrashHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		Toast.makeText(handler.context, "很抱歉，程序出现异常，即将退出。", Toast.LENGTH_LONG).show();
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Looper.myLooper().quit();
			}
		}, 3500);
		Looper.loop();
	}
}
