/*
 * A request to Urls.deductPointsUrl that adds androidId to the common fields.
 */
package com.eldatia.wall.request;

import com.eldatia.wall.bean.Urls;

public class ChangeRequest extends BaseRequest {

	public String androidId;

	public ChangeRequest() {
		super(Urls.deductPointsUrl);
	}
}
