/*
 * Mutable holder describing one download by name, click site, package name, URL and file size, set
 * and read through plain accessors.
 */
package com.eldatia.wall.bean;

public class DownloadTask {
	private String name;
	private String clickSite;
	private String packageName;
	private String downloadUrl;
	/**
	 * A long, so sizes beyond the int range fit.
	 */
	private long fileSize;
	private long startTime = 0;
	private int retryCount = 0;

	public String getName() {
		return name;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public void setClickSite(String clickSite) {
		this.clickSite = clickSite;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

}
