/*
 * Posted by MonitorCallback to show a short task-finished toast using the context held by
 * AppContextHolder.
 */
package com.eldatia.wall.manager;

import android.widget.Toast;

import com.eldatia.wall.common.AppContextHolder;

class ToastRunnable implements Runnable {

    ToastRunnable(MonitorCallback monitorCallback) {
		this.callback = monitorCallback;
	}
	final MonitorCallback callback;
	@Override
	public void run() {
		Toast.makeText(AppContextHolder.get(), "任务已完成", Toast.LENGTH_SHORT).show();
	}

}
