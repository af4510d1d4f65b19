/*
 * A request to Urls.increasePointsUrl that adds type and androidId.
 */
package com.eldatia.wall.request;

import com.eldatia.wall.bean.Urls;

public class AwardRequest extends BaseRequest {

	public String type;
	public String androidId;

	public AwardRequest() {
		super(Urls.increasePointsUrl);
	}
}
