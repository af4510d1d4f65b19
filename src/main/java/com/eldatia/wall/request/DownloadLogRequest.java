/*
 * A request to Urls.monitoringUrl; build sends each of these fields that is set and leaves null
 * ones out.
 */
package com.eldatia.wall.request;

import com.eldatia.wall.bean.Urls;

public class DownloadLogRequest extends BaseRequest {

	public String signature;
	public String userId;
	public String key;
	public String type;
	public String launchCount;
	public String installCount;
	public String androidId;

	public DownloadLogRequest() {
		super(Urls.monitoringUrl);
	}
}
