/*
 * Process-wide registry of active downloads, capped at three. Tasks and their callbacks live in
 * two maps under the same key, the task's fileSize value, which DownloadStarter fills with a title
 * hash. HttpClientFactory adds entries before starting a worker, and DownloadWorker looks its task
 * up and removes it when it finishes. Every method is static and synchronized on the class.
 */
package com.eldatia.wall.download;

import com.eldatia.wall.bean.DownloadTask;
import com.eldatia.wall.http.callback.ResponseCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadCache {

    private static final Map<Long, DownloadTask> infoMap = new ConcurrentHashMap<Long, DownloadTask>();
    /**
     * A plain HashMap is enough here because every access goes through the class-locked methods.
     */
    private static final Map<Long, ResponseCallback> listenerMap = new HashMap<Long, ResponseCallback>();

    public static synchronized void add(DownloadTask downloadInfo, ResponseCallback listener) {
        infoMap.put(downloadInfo.getFileSize(), downloadInfo);
        listenerMap.put(downloadInfo.getFileSize(), listener);
    }

    public static synchronized boolean isFull() {
        // Three concurrent downloads at most; a fourth is refused by its caller, not queued.
        return infoMap.size() >= 3;
    }

    public static synchronized boolean contains(Long downloadInfoKey) {
        DownloadTask downloadInfo = infoMap.get(downloadInfoKey);
        if (downloadInfo != null) {
            return true;
        }
        return false;
    }

    public static synchronized Map<Long, DownloadTask> getInfos() {
        // Returns the live internal map, not a copy, so callers read it outside the class lock.
        return infoMap;
    }

    public static synchronized void remove(Long downloadInfoKey) {
        infoMap.remove(downloadInfoKey);
        listenerMap.remove(downloadInfoKey);
    }

}
