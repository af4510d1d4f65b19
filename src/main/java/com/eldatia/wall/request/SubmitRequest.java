/*
 * A request to Urls.downloadStartUrl with the same fields as ShareRequest.
 */
package com.eldatia.wall.request;

import com.eldatia.wall.bean.Urls;

public class SubmitRequest extends BaseRequest {

	public String signature;
	public String taskNo;
	public String launchCount;
	public String installCount;
	public String androidId;

	public SubmitRequest() {
		super(Urls.downloadStartUrl);
	}
}
