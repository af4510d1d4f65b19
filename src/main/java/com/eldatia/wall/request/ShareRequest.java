/*
 * A request to Urls.downloadFinishUrl with task number, counts, signature and androidId.
 */
package com.eldatia.wall.request;

import com.eldatia.wall.bean.Urls;

public class ShareRequest extends BaseRequest {

	public String signature;
	public String taskNo;
	public String launchCount;
	public String installCount;
	public String androidId;

	public ShareRequest() {
		super(Urls.downloadFinishUrl);
	}
}
