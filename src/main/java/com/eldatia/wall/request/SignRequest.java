package com.eldatia.wall.request;

/** Built as text only; it is not sent. */
public class SignRequest extends BaseRequest {

	public String date;
	public String taskNo;
	public String androidId;
	public String type;

	public SignRequest() {
		super(null);
	}
}
