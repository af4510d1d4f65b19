/*
 * A shared three-thread pool for background work such as RequestTask posts; further tasks wait in
 * its queue.
 */
package com.eldatia.wall.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorPools {

	private static final ExecutorService background = Executors.newFixedThreadPool(3);

	public static ExecutorService getBackgroundExecutor() {
		return background;
	}
}
