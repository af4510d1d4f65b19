/*
 * Entry point that turns a list item into a download request and hands it to the background
 * service. start drops requests that are incomplete, too soon after the previous call, over the
 * cap, or already active. It then builds a DownloadTask and binds the service asynchronously. When
 * the binder arrives, DownloadBinderCallback calls bindAndDownload, which passes the task and a
 * wrapping DownloadListener to the Fetcher.
 */
package com.eldatia.wall.download;

import android.os.SystemClock;

import com.eldatia.wall.manager.BackServiceConnector;
import com.eldatia.wall.bean.DownloadTask;
import com.eldatia.wall.bean.ItemInfo;
import com.eldatia.wall.http.callback.ResponseCallback;
import com.eldatia.wall.service2.Fetcher;
import com.eldatia.wall.util.FileUtil;

public class DownloadStarter {

    /**
     * Uptime in milliseconds of the last start attempt, shared by all callers.
     */
    private static long lastStartTime = 0; // 上次开始下载时间

    /**
     * 开始下载
     * @param item
     * @param listener
     */
    public static void start(ItemInfo item, ResponseCallback listener) {
        if (item == null) {
            return;
        }
        if (item.getTitle() == null) {
            return;
        }
        if (item.getUrl() == null) {
            return;
        }
        // The throttle runs before the queue checks and updates its timestamp even when a later
        // check rejects the request.
        if (!isIntervalElapsed()) {
            return;
        }
        // 如果下载队列已满
        if (DownloadCache.isFull()) {
            return;
        }
        // 如果已经在下载队列中
        long key = Math.abs(item.getTitle().hashCode());
        if (DownloadCache.contains(key)) {
            return;
        }
        // 准备下载内容
        String fileName = FileUtil.getFileName(item.getTitle());
        final DownloadTask downloadInfo = new DownloadTask();
        downloadInfo.setFileSize(key);
        downloadInfo.setName(item.getTitle());
        // The item's icon URL becomes the download URL, and the item's own URL becomes the click
        // site.
        downloadInfo.setDownloadUrl(item.getIconUrl());
        downloadInfo.setClickSite(item.getUrl());
        // packageName carries the local destination path, the download directory plus a file name
        // derived from the title.
        downloadInfo.setPackageName(FileUtil.getDownloadDir() + fileName);

        // Binding is asynchronous, so start returns before any download begins.
        BackServiceConnector.bindBackService(new DownloadBinderCallback(downloadInfo, listener));
    }

    /**
     * 两次下载动作需要间隔一秒
     * @return 距上次调用是否已超过一秒
     */
    private static boolean isIntervalElapsed() {
        long current = SystemClock.uptimeMillis();
        // Each call moves the timestamp, even on rejection. For calls at 5000, 5800 and 6500 ms,
        // the second gets 800 and the third 700; both are rejected, because the gap is measured
        // from the latest attempt, not the last success.
        boolean elapsed = current - lastStartTime > 1000;
        lastStartTime = current;
        return elapsed;
    }

    /**
     * 通过绑定的服务交付下载
     *
     * @param fetcher
     * @param downloadInfo
     */
    static void bindAndDownload(Fetcher fetcher, DownloadTask downloadInfo,
            ResponseCallback listener) {
        fetcher.fetch(downloadInfo, new DownloadListener(listener, downloadInfo));
    }
}
