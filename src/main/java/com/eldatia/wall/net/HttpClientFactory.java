/*
 * Builds and holds the Apache HttpClient used for downloads and launches one DownloadWorker per
 * accepted task. createParams sets timeouts, the user agent, connection pool limits and HTTP/1.1,
 * and createClient wires schemes, a thread-safe connection manager, retries, interceptors and
 * redirects onto those params. The constructor builds the client once with a 15000 ms timeout.
 * download applies the same cap and duplicate checks as DownloadStarter, registers the task in
 * DownloadCache, then starts a worker keyed by the task's fileSize.
 */
package com.eldatia.wall.net;

import android.text.TextUtils;

import com.eldatia.wall.download.DownloadCache;
import com.eldatia.wall.download.helper.HttpHelper;
import com.eldatia.wall.http.DownloadRequest;
import com.eldatia.wall.http.HttpMethod;
import com.eldatia.wall.http.RetryHandler;
import com.eldatia.wall.http.SslSocketFactoryProvider;
import com.eldatia.wall.bean.DownloadTask;
import com.eldatia.wall.http.callback.ResponseCallback;

import org.apache.http.HttpVersion;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;

/**
 * Owns one DefaultHttpClient, shared by every download it starts. Each download gets an
 * HttpContext of its own.
 */
public class HttpClientFactory {
	private DefaultHttpClient client;
	/**
	 * One redirect handler instance serves every client this class builds.
	 */
	private static final DefaultRedirectHandler redirectHandler = new RedirectHandler();

	public DefaultHttpClient createClient(HttpParams params) {
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SslSocketFactoryProvider
				.getSocketFactory(), 443));
		// A thread-safe manager lets concurrent workers share the single client.
		ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(
				params, schemeRegistry);
		DefaultHttpClient defaultHttpClient = new DefaultHttpClient(manager,
				params);
		// The retry handler built here is the one DownloadWorker fetches and consults after each
		// failed attempt.
		defaultHttpClient
				.setHttpRequestRetryHandler(new RetryHandler(3));
		// The interceptors receive this factory, so they can reach its state.
		defaultHttpClient.addRequestInterceptor(new DownloadRequestInterceptor(this));
		defaultHttpClient.addResponseInterceptor(new DownloadResponseInterceptor(this));
		defaultHttpClient.setRedirectHandler(redirectHandler);
		return defaultHttpClient;
	}

	public HttpParams createParams(int timeout, String userAgent) {
		BasicHttpParams params = new BasicHttpParams();

		// One timeout, in milliseconds, covers the wait for a pooled connection, socket reads and
		// connecting; the constructor uses 15000.
		ConnManagerParams.setTimeout(params, timeout);
		HttpConnectionParams.setSoTimeout(params, timeout);
		HttpConnectionParams.setConnectionTimeout(params, timeout);

		// A null or empty agent falls back to HttpHelper's default.
		if (TextUtils.isEmpty(userAgent)) {
			HttpProtocolParams.setUserAgent(params, HttpHelper
					.getUserAgent(null));
		} else {
			HttpProtocolParams.setUserAgent(params, userAgent);
		}

		// limits the number of persistent connections for each remote host:
		ConnPerRouteBean connPerRoute = new ConnPerRouteBean(10);
		ConnManagerParams.setMaxConnectionsPerRoute(params, connPerRoute);
		// Ten per route and ten in total, so one host can take the whole pool.
		ConnManagerParams.setMaxTotalConnections(params, 10);

		HttpConnectionParams.setTcpNoDelay(params, true);
		HttpConnectionParams.setSocketBufferSize(params, 4096 * 2);

		// HTTP/1.1 is the version that defines the Range header used for resuming.
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		return params;
	}

	/**
	 * Passed unchanged to every worker.
	 */
	private String charset = "UTF-8";

	public HttpClientFactory() {
		client = createClient(createParams(15000, null));
	}

	public void download(DownloadTask info,
			ResponseCallback listener) {
		if (info == null) {
			throw new IllegalArgumentException("downloadInfo may not be null");
		}
		if (info.getName() == null) {
			throw new IllegalArgumentException(
					"downloadInfo.url may not be null");
		}

		// 如果下载队列已满
		if (DownloadCache.isFull()) {
			return;
		}
		// 如果已经在下载队列中
		if (DownloadCache.contains(info.getFileSize())) {
			return;
		}

		// The entry must exist before the worker starts, because the worker looks its task up in
		// the cache by this key.
		DownloadCache.add(info, listener);

		// getName() supplies the request URL.
		DownloadRequest request = new DownloadRequest(HttpMethod.GET, info.getName());
		// Each download gets a fresh context; the fileSize value becomes the worker's key.
		new DownloadWorker(client, request, new BasicHttpContext(), charset, listener).start(info.getFileSize());
	}
}
