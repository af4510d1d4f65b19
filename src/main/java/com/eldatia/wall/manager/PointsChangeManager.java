package com.eldatia.wall.manager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners the remaining points each time the server reports them.
 */
public class PointsChangeManager {

	private static final PointsChangeManager instance = new PointsChangeManager();

	private final List<ResponseCallback> listeners = new CopyOnWriteArrayList<ResponseCallback>();

	public static PointsChangeManager getinstance() {
		return instance;
	}

	public void addListener(ResponseCallback listener) {
		listeners.add(listener);
	}

	public void removeListener(ResponseCallback listener) {
		listeners.remove(listener);
	}

	/** Each listener receives the remaining points as an Integer. */
	public void changePoints(int remainingPoints) {
		for (ResponseCallback listener : listeners)
			listener.responseCall(remainingPoints);
	}
}
