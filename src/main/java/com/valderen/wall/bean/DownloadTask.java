/*
 * Bundles the state of one file download: source URL, file name and package name, a final APK file
 * and a temporary file, the Notification shown for it and the AdBean that led to it. Every field
 * is filled and read only through plain accessors with no checks, so callers decide when each one
 * is set.
 */
package com.valderen.wall.bean;

import android.app.Notification;

import java.io.File;
import java.io.Serializable;

public final class DownloadTask implements Serializable {
    private String url = null;

    private String fileName = null;

    private String packageName = null;

    /**
     * apkFile and tempFile are independent File references. Nothing here keeps them in step or
     * creates either file on disk.
     */
    private File apkFile = null;

    private File tempFile = null;

    private String downloadKey = null;

    private Notification notification = null;

    /**
     * setAdsBean stores the caller's reference rather than a copy, so later changes to that bean
     * show through getAdsBean.
     */
    private AdBean adsBean = null;

    public final String getUrl() {
        return url;
    }

    public final String getFileName() {
        return fileName;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final void setIgnored(String preserved) {
    }

    public final AdBean getAdsBean() {
        return adsBean;
    }

    public final File getApkFile() {
        return apkFile;
    }

    public final void setApkFile(File apkFile) {
        this.apkFile = apkFile;
    }

    public final void setNotification(Notification notification) {
        this.notification = notification;
    }

    public final void setAdsBean(AdBean adsBean) {
        this.adsBean = adsBean;
    }

    public final File getTempFile() {
        return tempFile;
    }

    public final void setTempFile(File tempFile) {
        this.tempFile = tempFile;
    }

    public final String getId() {
        return null;
    }

    public final Notification getNotification() {
        return notification;
    }
}
