/*
 * Interprets one download response for a DownloadWorker. A status below 300 with a body is
 * streamed to the task's local path, resuming if HttpHelper reports the response as resumable.
 * Every other outcome becomes an HttpException, which the worker's loop treats as a failed
 * attempt.
 */
package com.eldatia.wall.net;

import com.eldatia.wall.download.helper.HttpHelper;
import com.eldatia.wall.http.EntityHandler;

import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;

class ResponseHandler {
	private HttpResponse response;
	private boolean flag;
	private long key;
	final DownloadWorker task;

	public ResponseHandler(DownloadWorker task, HttpResponse response,
			long key, boolean flag) {
		this.task = task;
		// The later assignment overwrites this, so flag ends up as the constructor argument.
		this.flag = true;
		this.response = response;
		this.flag = flag;
		this.key = key;
	}

	public int handle() throws HttpException {
		if (this.response == null) {
			throw new HttpException("response is null");
		}

		StatusLine statusLine = this.response.getStatusLine();
		int statusCode = statusLine.getStatusCode();

		// Any status below 300 counts as success, including 206 partial content from a resumed
		// request.
		if (statusCode < 300) {
			HttpEntity entity = this.response.getEntity();
			if (entity != null) {
				boolean resumable = HttpHelper.isResumable(this.response);
				EntityHandler entityHandler = new EntityHandler();
				// The body goes to the worker's task path and callback, using the worker's own
				// key.
				entityHandler.handleEntity(entity, task.listener, task.info.getPackageName(), resumable, task.key);
			}

			return statusCode;

		} else if ((statusCode == HttpStatus.SC_MOVED_PERMANENTLY) || (statusCode == HttpStatus.SC_MOVED_TEMPORARILY)) {
			// A 301 or 302 reaches here only if the redirect handler did not follow it, and the
			// worker treats it as a failed attempt.
			throw new HttpException("statusCode == 301 || statusCode == 302");

		} else if (statusCode == HttpStatus.SC_REQUESTED_RANGE_NOT_SATISFIABLE) {
			// The exact message "416" is what DownloadWorker matches to report a finished file.
			throw new HttpException("416");
		}

		throw new HttpException(statusLine.getReasonPhrase());
	}
}
