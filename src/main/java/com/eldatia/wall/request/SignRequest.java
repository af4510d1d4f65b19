package com.eldatia.wall.request;

/** Built as text only; it is not sent. */
public class SignRequest extends BaseRequest {

	public String clientId;
	public String channel;
	public String date;
	public String uid;
	public String token;
	public String taskNo;
	public String appVersion;
	public String deviceModel;
	public String androidId;
	public String timestamp;
	public String type;

	public SignRequest() {
		super(null);
	}
}
