// Stand-in for xUtils' HttpUtils (outside library): real HTTP through the JDK's HttpURLConnection
// on a worker thread; every callback runs on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * This returns nothing, while xUtils' HttpUtils.send returns an HttpHandler that can cancel
     * the request; here a started request cannot be stopped, and neither can a download.
     */
    public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
            final RequestCallBack<String> callBack) {
        start(callBack, new Job<String>() {
            public String run(HttpURLConnection conn) throws IOException, HttpException {
                conn.setRequestMethod(method.name());
                if (params != null && method == HttpRequest.HttpMethod.POST) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = conn.getOutputStream();
                    out.write(params.toFormText().getBytes("UTF-8"));
                    out.close();
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                copy(conn, body, null);
                return body.toString("UTF-8");
            }
        }, url);
    }

    public void download(String url, final String target, final RequestCallBack<File> callBack) {
        start(callBack, new Job<File>() {
            public File run(HttpURLConnection conn) throws IOException, HttpException {
                File file = new File(target);
                if (file.getParentFile() != null) file.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(file);
                try {
                    copy(conn, out, callBack);
                } finally {
                    out.close();
                }
                return file;
            }
        }, url);
    }

    private interface Job<T> {
        T run(HttpURLConnection conn) throws IOException, HttpException;
    }

    private <T> void start(final RequestCallBack<T> callBack, final Job<T> job, final String url) {
        main.post(new Runnable() {
            public void run() {
                callBack.onStart();
            }
        });
        new Thread(new Runnable() {
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    final T result = job.run(conn);
                    main.post(new Runnable() {
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<T>(result));
                        }
                    });
                } catch (final HttpException e) {
                    fail(callBack, e);
                } catch (final IOException e) {
                    fail(callBack, new HttpException(String.valueOf(e.getMessage())));
                } finally {
                    if (conn != null) conn.disconnect();
                }
            }
        }).start();
    }

    private void fail(final RequestCallBack<?> callBack, final HttpException e) {
        main.post(new Runnable() {
            public void run() {
                callBack.onFailure(e, e.getMessage());
            }
        });
    }

    private void copy(HttpURLConnection conn, OutputStream out, final RequestCallBack<?> progress)
            throws IOException, HttpException {
        int code = conn.getResponseCode();
        if (code >= 300) {
            throw new HttpException("HTTP " + code + " " + conn.getResponseMessage());
        }
        final long total = conn.getContentLength();
        InputStream in = conn.getInputStream();
        byte[] buf = new byte[8192];
        long done = 0;
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
            done += n;
            if (progress != null && total > 0) {
                final long current = done;
                main.post(new Runnable() {
                    public void run() {
                        progress.onLoading(total, current, false);
                    }
                });
            }
        }
        in.close();
    }
}
