package com.eldatia.wall.core;

/**
 * A task keyed by a number: start runs onPreExecute on the caller's thread, then doInBackground
 * on a worker thread.
 */
public abstract class BaseTask {

	public long key;

	protected abstract void onPreExecute();

	protected abstract void doInBackground();

	public void start(long key) {
		this.key = key;
		onPreExecute();
		new Thread(new Runnable() {
			@Override
			public void run() {
				doInBackground();
			}
		}).start();
	}
}
