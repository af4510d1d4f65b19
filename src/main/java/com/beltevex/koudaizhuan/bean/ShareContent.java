/*
 * Plain holder for a web page share: title, link, picture URL and text.
 */
package com.beltevex.koudaizhuan.bean;

public class ShareContent {

	public String title;
	public String url;
	public String image_url;
	public String text;
}
