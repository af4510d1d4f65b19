package com.eldatia.wall.service2;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The bound download service: it hands back a Fetcher.
 */
public class FetchService extends Service {

	private final Fetcher fetcher = new Fetcher();

	@Override
	public IBinder onBind(Intent intent) {
		return fetcher;
	}
}
