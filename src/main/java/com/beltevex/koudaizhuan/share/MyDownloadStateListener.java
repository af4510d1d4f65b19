package com.beltevex.koudaizhuan.share;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.util.List;

/**
 * Hands ImageDownloder's progress, result and failure to NewWebActivity's handler.
 */
public class MyDownloadStateListener {

	static final int PROGRESS = 348740;
	static final int DOWNLOAD_COMPLETE = 348706;
	static final int DOWNLOAD_CANCEL = 348723;

	private final Handler handler;

	public MyDownloadStateListener(Handler handler) {
		this.handler = handler;
	}

	/** the picture numbered n (from 1) is being downloaded */
	public void onProgress(int n) {
		handler.sendMessage(Message.obtain(handler, PROGRESS, n, 0));
	}

	public void onComplete(List<File> files) {
		handler.sendMessage(Message.obtain(handler, DOWNLOAD_COMPLETE, files));
	}

	public void onFailed() {
		handler.sendEmptyMessage(DOWNLOAD_CANCEL);
	}
}
