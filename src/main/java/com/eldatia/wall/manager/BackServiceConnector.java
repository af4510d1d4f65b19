/*
 * Binds FetchService through the app-wide context with BIND_AUTO_CREATE, so the service is created
 * if it is not running. Once connected, the service's binder is passed to the callback.
 */
package com.eldatia.wall.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.eldatia.wall.common.AppContextHolder;
import com.eldatia.wall.service2.FetchService;

/**
 * Binds the SDK's download service and hands its binder to the callback.
 */
public class BackServiceConnector {

	public static void bindBackService(final BinderCallback callback) {
		Context context = AppContextHolder.getContext();
		context.bindService(new Intent(context, FetchService.class), new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				callback.onBinderReceived(service);
			}

			// A disconnect reaches no callback.
			@Override
			public void onServiceDisconnected(ComponentName name) {
			}
		}, Context.BIND_AUTO_CREATE);
	}
}
