/*
 * Lazily created singleton, with no synchronization, that ignores empty session ids, queues a
 * SessionReportTask on the background executor and then tells the optional listener, swallowing
 * any exception it throws.
 */
package com.eldatia.wall.manager;

import android.content.Context;

import com.eldatia.wall.util.StringUtils;

public class SessionReporter {
	private static SessionReporter instance;

	private SessionListener listener;

	public static SessionReporter getInstance() {
		if (instance == null) {
			instance = new SessionReporter();
		}
		return instance;
	}

	public void reportSession(final Context context, String sessionId) {
		if (StringUtils.isEmpty(sessionId))
			return;

		// The task runs asynchronously, so the listener may be called before the record is
		// updated.
		ExecutorPools.getBackgroundExecutor().execute(new SessionReportTask(this, context, sessionId));

		if (listener != null) {
			try {
				listener.onSession(context.getApplicationContext(), sessionId);
			} catch (Exception e) {
			}

		}
	}
}
