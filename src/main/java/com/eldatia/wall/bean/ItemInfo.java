/*
 * Plain mutable bean for a list entry holding a title, a target URL and an icon URL, with a getter
 * and setter for each.
 */
package com.eldatia.wall.bean;

public class ItemInfo {
	private String title;
	private String url;
	private String iconUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
}
