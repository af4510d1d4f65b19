package com.eldatia.wall.request;

/** Built as text only; it is not sent. */
public class UserInfoRequest extends BaseRequest {

	public String clientId;
	public String channel;
	public String token;
	public String uid;
	public String appVersion;
	public String deviceModel;
	public String androidId;
	public String timestamp;

	public UserInfoRequest() {
		super(null);
	}
}
