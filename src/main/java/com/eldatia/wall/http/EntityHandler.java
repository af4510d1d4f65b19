package com.eldatia.wall.http;

import com.eldatia.wall.download.DownloadCache;
import com.eldatia.wall.http.callback.ResponseCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpException;

/**
 * Writes a download's entity to its file, after what is already there when the answer resumes
 * it, reports the progress, then success, and frees the DownloadCache entry.
 */
public class EntityHandler {

	public void handleEntity(HttpEntity entity, ResponseCallback listener, String path,
			boolean resumable, long key) throws HttpException {
		File file = new File(path);
		if (file.getParentFile() != null)
			file.getParentFile().mkdirs();
		long current = resumable && file.exists() ? file.length() : 0;
		long total = current + entity.getContentLength();
		try {
			InputStream in = entity.getContent();
			FileOutputStream out = new FileOutputStream(file, resumable);
			try {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) != -1; ) {
					out.write(buf, 0, n);
					current += n;
					listener.onLoading(total, current, true);
				}
			} finally {
				in.close();
				out.close();
			}
		} catch (IOException e) {
			throw new HttpException(String.valueOf(e.getMessage()), e);
		}
		listener.onSuccess(null);
		DownloadCache.remove(key);
	}
}
