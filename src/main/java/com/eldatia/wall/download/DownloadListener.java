/*
 * Wraps a downstream ResponseCallback so that each download step also drives a
 * DownloadNotification. onStart creates the notification from the task and shows it waiting,
 * onLoading feeds it progress, and onSuccess or onFailure mark it complete or failed. Each step is
 * then forwarded to next when one was given. onStart must run before any other step, because it is
 * the only place that sets progress.
 */
package com.eldatia.wall.download;

import com.eldatia.wall.common.AppContextHolder;
import com.eldatia.wall.download2.DownloadNotification;
import com.eldatia.wall.bean.DownloadTask;
import com.eldatia.wall.net.Utils;
import com.eldatia.wall.http.callback.ResponseCallback;

/**
    * 该监听器同时绘制通知
   */
class DownloadListener extends ResponseCallback {

    private final DownloadTask downloadInfo;
    /**
     * Not final: it is created in onStart and stays null until then.
     */
    private DownloadNotification progress;
    /**
     * May be null; every step checks it before forwarding.
     */
    private final ResponseCallback next;

    DownloadListener(ResponseCallback listener, DownloadTask downloadInfo) {
        this.next = listener;
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void onFailure(Exception e, String responseBody) {
        progress.onDownloadFailed();
        if (next != null) {
            // The downstream callback receives neither the exception nor the body.
            next.onFailure(null, null);
        }
    }

    @Override
    public void onLoading(long count, long current, boolean progressMade) {
        progress.onProgress(count, current);
        if (next != null) {
            next.onLoading(count, current, progressMade);
        }
    }

    @Override
    public void onStart() {
        // Uses the app-wide context and the task's package name, size narrowed to int, and
        // download url.
        progress = new DownloadNotification(AppContextHolder.getContext(),
                downloadInfo.getPackageName(), (int)downloadInfo.getFileSize(), downloadInfo.getDownloadUrl());
        progress.setWaiting();
        if (next != null) {
            try {
                // Exceptions from next are swallowed in onStart and onSuccess, but they propagate
                // from onFailure and onLoading.
                next.onStart();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onSuccess(Utils t) {
        progress.onDownloadComplete();
        if (next != null) {
            try {
                // The Utils result is not forwarded; next always receives null.
                next.onSuccess(null);
            } catch (Exception e) {
            }
        }
    }

}
