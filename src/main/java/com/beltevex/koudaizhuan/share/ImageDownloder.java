/*
 * Copies each URL to a file, in list order, on one new thread. It signals progress before each
 * picture, then hands over the whole file list, or reports a single failure on the first
 * IOException. cancel stops the loop between pictures and suppresses the completion call.
 */
package com.beltevex.koudaizhuan.share;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads each picture URL into a folder on a worker thread, reporting to the listener.
 */
public class ImageDownloder {

	private final String dir;
	private final List<String> urls;
	private final MyDownloadStateListener listener;
	private volatile boolean cancelled;

	public ImageDownloder(String dir, List<String> urls, MyDownloadStateListener listener) {
		this.dir = dir;
		this.urls = urls;
		this.listener = listener;
	}

	public void startDownload() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<File> files = new ArrayList<File>();
				try {
					// The cancelled flag is checked only between pictures, so a picture already
					// being copied finishes first.
					for (int i = 0; i < urls.size() && !cancelled; i++) {
						// Numbered from 1, so of three pictures the second reports 2 before its
						// copy starts.
						listener.onProgress(i + 1);
						files.add(download(i, urls.get(i)));
					}
					if (!cancelled)
						listener.onComplete(files);
				} catch (IOException e) {
					listener.onFailed();
				}
			}
		}).start();
	}

	public void cancel() {
		cancelled = true;
	}

	/** Each picture's number before its name keeps pictures of one name apart. */
	private File download(int number, String url) throws IOException {
		// The name is the index, an underscore and the URL's last path segment: index 2 of
		// ".../img/a.jpg" gives "2_a.jpg". A URL without '/' is used whole.
		File file = new File(dir, number + "_" + url.substring(url.lastIndexOf('/') + 1));
		InputStream in = new URL(url).openStream();
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) != -1; )
				out.write(buf, 0, n);
		} finally {
			in.close();
			out.close();
		}
		return file;
	}
}
