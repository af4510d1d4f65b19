/*
 * Background task that performs one HTTP download, resuming a partial file where one exists. It
 * finds its DownloadTask in DownloadCache by the key inherited from BaseTask and sends a Range
 * request sized to the bytes already on disk. ResponseHandler streams the body to disk. Failed
 * attempts go to the client's retry handler, which decides whether the loop tries again. When
 * retries end, the outcome is reported to the listener and the cache entry is dropped.
 */
package com.eldatia.wall.net;

import com.eldatia.wall.core.BaseTask;
import com.eldatia.wall.download.DownloadCache;
import com.eldatia.wall.http.DownloadRequest;
import com.eldatia.wall.bean.DownloadTask;
import com.eldatia.wall.http.callback.ResponseCallback;

import java.io.File;
import java.io.IOException;
import java.net.UnknownHostException;

import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.protocol.HttpContext;

public class DownloadWorker extends BaseTask {

	/**
	 * Package-visible so ResponseHandler can read the task's path and the callback.
	 */
	DownloadTask info;
	ResponseCallback listener;

	private AbstractHttpClient client;
	private HttpContext context;
	/**
	 * Counts attempts across loop iterations and is passed to the retry handler each time.
	 */
	private int retryCount = 0;
	private DownloadRequest request;

	private String charset;

	public DownloadWorker(AbstractHttpClient client,
			DownloadRequest request, HttpContext context, String charset,
			ResponseCallback listener) {
		super();
		this.context = context;

		this.client = client;
		this.charset = charset;
		this.request = request;
		this.listener = listener;

	}

	@Override
	protected void onPreExecute() {
		listener.onStart();
	}

	@Override
	protected void doInBackground() {
		final HttpContext context = this.context;

		// The entry must have been added to DownloadCache before start; otherwise the task ends at
		// once with onFailure.
		info = DownloadCache.getInfos().get(key);
		if (info == null) {
			listener.onFailure(null, null);
			return;
		}

		int statusCode = 0;
		HttpResponse response = null;
		boolean fail = true;
		HttpRequestRetryHandler retryHandler = client
				.getHttpRequestRetryHandler();

		do {
			try {
				File downloadFile = new File(info.getPackageName());
				long fileLen = 0;
				if (downloadFile.isFile() && downloadFile.exists()) {
					fileLen = downloadFile.length();
				}

				// Example: a 2048-byte partial file sends "bytes=2048-", so only the rest is
				// requested.
				if (fileLen > 0) {
					request.setHeader("RANGE", "bytes=" + fileLen + "-");
				}
				// Cleared each attempt, so only the last attempt's 416 counts after the loop.
				statusCode = 0;

			} catch (Exception e) {
				listener.onFailure(e, null);
				return;
			}

			try {
				response = client.execute(request, context);
				ResponseHandler handler = new ResponseHandler(this, response,
						key, true);
				handler.handle();
				// Returning here skips the outcome block below; the handler has already written
				// the file.
				return;
			} catch (HttpException e) {
				// ResponseHandler throws "416" when the requested range starts past the end,
				// meaning the local file is already complete.
				if (e.getMessage() != null && "416".equals(e.getMessage())) {
					statusCode = HttpStatus.SC_REQUESTED_RANGE_NOT_SATISFIABLE;
				}
				this.retryCount = retryCount + 1;
				// fail is the retry handler's verdict; true loops for another attempt.
				fail = retryHandler.retryRequest(null, retryCount, context);
			} catch (UnknownHostException e) {
				this.retryCount = retryCount + 1;
				fail = retryHandler.retryRequest(e, retryCount, context);
			} catch (IOException e) {
				this.retryCount = retryCount + 1;
				fail = retryHandler.retryRequest(e, retryCount, context);
			} catch (NullPointerException e) {
				// wrap as IOException so the retry handler can decide
				IOException ioException = new IOException(e.getMessage());
				ioException.initCause(e);
				this.retryCount = retryCount + 1;
				fail = retryHandler.retryRequest(ioException, retryCount,
						context);
			} catch (Throwable e) {
				IOException ioException = new IOException(e.getMessage());
				ioException.initCause(e);

				this.retryCount = retryCount + 1;
				fail = retryHandler.retryRequest(ioException, retryCount,
						context);
			}

		} while (fail);

		// A final 416 counts as success because the file on disk already holds the whole resource.
		if (statusCode == HttpStatus.SC_REQUESTED_RANGE_NOT_SATISFIABLE) {
			listener.onSuccess(null);
			DownloadCache.remove(info.getFileSize());
		} else {
			DownloadCache.remove(info.getFileSize());
			listener.onFailure(null, null);
		}

	}
}
