/*
 * A request to Urls.installUrl with signature, content, and launch and install counts.
 */
package com.eldatia.wall.request;

import com.eldatia.wall.bean.Urls;

public class FeedbackRequest extends BaseRequest {

	public String signature;
	public String content;
	public String launchCount;
	public String installCount;

	public FeedbackRequest() {
		super(Urls.installUrl);
	}
}
