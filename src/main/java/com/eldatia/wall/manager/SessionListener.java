/*
 * Receives the application context and session id after SessionReporter queues a report.
 */
package com.eldatia.wall.manager;

import android.content.Context;

public interface SessionListener {
  public void onSession(Context context, String sessionId);
}
