/*
 * Wraps a DownloadManager to read the status of a single download, querying by its id and closing
 * the cursor on every path.
 */
package com.jy.func.util;

import android.app.DownloadManager;
import android.database.Cursor;

public class DownloadHelper {

	private final DownloadManager downloadManager;

	public DownloadHelper(DownloadManager downloadManager) {
		this.downloadManager = downloadManager;
	}

	/** The download's DownloadManager status, -1 when it is unknown. */
	public int queryStatus(long downloadId) {
		// Filtering by one id means only the first row is read, and moveToFirst is false when the
		// manager has no entry for that id.
		Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
		try {
			return cursor != null && cursor.moveToFirst()
					? cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) : -1;
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}
}
