/*
 * Every step is a no-op, so a subclass overrides only the steps it needs.
 */
package com.eldatia.wall.http.callback;

import com.eldatia.wall.net.Utils;

/**
 * The steps of a download.
 */
public abstract class ResponseCallback {

	public void onStart() {
	}

	public void onLoading(long count, long current, boolean progressMade) {
	}

	public void onSuccess(Utils t) {
	}

	public void onFailure(Exception e, String responseBody) {
	}
}
