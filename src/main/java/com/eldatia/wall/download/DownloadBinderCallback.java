/*
 * Adapter that receives the bound download service's binder and hands it to DownloadStarter. It
 * holds the task and caller callback built before binding, so the download can start once the
 * connection arrives.
 */
package com.eldatia.wall.download;

import android.os.IBinder;

import com.eldatia.wall.manager.BinderCallback;
import com.eldatia.wall.bean.DownloadTask;
import com.eldatia.wall.http.callback.ResponseCallback;
import com.eldatia.wall.service2.Fetcher;

class DownloadBinderCallback implements BinderCallback {
    private final DownloadTask info;
    private final ResponseCallback listener;

    DownloadBinderCallback(DownloadTask info, ResponseCallback listener) {
        this.info = info;
        this.listener = listener;
    }

    @Override
    public void onBinderReceived(IBinder binder) {
        // The cast assumes the bound service returns a binder that is itself a Fetcher; any other
        // binder throws ClassCastException here.
        Fetcher fetcher = (Fetcher) binder;
        DownloadStarter.bindAndDownload(fetcher, info, listener);
    }
}
