package com.eldatia.wall.request;

import com.eldatia.wall.bean.Urls;

public class AwardRequest extends BaseRequest {

	public String clientId;
	public String channel;
	public String uid;
	public String token;
	public String type;
	public String appVersion;
	public String deviceModel;
	public String androidId;
	public String timestamp;

	public AwardRequest() {
		super(Urls.increasePointsUrl);
	}
}
