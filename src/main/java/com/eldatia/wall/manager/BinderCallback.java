/*
 * Receives a bound service's IBinder from BackServiceConnector.
 */
package com.eldatia.wall.manager;

import android.os.IBinder;

public interface BinderCallback {
	void onBinderReceived(IBinder binder);
}
