package com.eldatia.wall.request;

/** Built as text only; it is not sent. */
public class UserInfoRequest extends BaseRequest {

	public String androidId;

	public UserInfoRequest() {
		super(null);
	}
}
