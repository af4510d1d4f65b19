package com.eldatia.wall.request;

import com.eldatia.wall.http.ResponseHandler;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request to the wall server: its public text fields, the common ones here and its own in
 * its class, sent as one JSON object to its url.
 */
public abstract class BaseRequest {

	public final String url;
	public String clientId;
	public String channel;
	public String token;
	public String uid;
	public String appVersion;
	public String deviceModel;
	public String timestamp;
	private ResponseHandler handler;

	protected BaseRequest(String url) {
		this.url = url;
	}

	public void setHandler(ResponseHandler handler) {
		this.handler = handler;
	}

	public ResponseHandler getHandler() {
		return handler;
	}

	/** The request's text: its fields that are set, as JSON. */
	public String build() {
		JSONObject json = new JSONObject();
		try {
			for (Field field : getClass().getFields()) {
				if (field.getType() == String.class && !Modifier.isStatic(field.getModifiers())
						&& !field.getName().equals("url")) {
					Object value = field.get(this);
					if (value != null)
						json.put(field.getName(), value);
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json.toString();
	}
}
