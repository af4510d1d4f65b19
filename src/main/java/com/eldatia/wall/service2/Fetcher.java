package com.eldatia.wall.service2;

import android.os.Binder;

import com.eldatia.wall.bean.DownloadTask;
import com.eldatia.wall.http.callback.ResponseCallback;
import com.eldatia.wall.net.HttpClientFactory;

/**
 * The download service's binder: hands each task to the service's HttpClientFactory.
 */
public class Fetcher extends Binder {

	private final HttpClientFactory factory = new HttpClientFactory();

	public void fetch(DownloadTask task, ResponseCallback callback) {
		factory.download(task, callback);
	}
}
