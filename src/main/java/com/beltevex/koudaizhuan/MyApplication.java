/*
 * Keeps the running Application in a static field and creates a shared pool of three worker
 * threads when the process starts.
 */
package com.beltevex.koudaizhuan;

import android.app.Application;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyApplication extends Application {

	private static MyApplication instance;

	/** worker threads for MyBaseActivity.executeThread */
	public ExecutorService pool;

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until this assignment runs.
		instance = this;
		pool = Executors.newFixedThreadPool(3);
	}

	public static MyApplication getInstance() {
		return instance;
	}
}
