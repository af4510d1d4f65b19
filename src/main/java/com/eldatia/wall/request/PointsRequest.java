/*
 * A request to Urls.queryPointsUrl that adds type and androidId.
 */
package com.eldatia.wall.request;

import com.eldatia.wall.bean.Urls;

public class PointsRequest extends BaseRequest {

	public String type;
	public String androidId;

	public PointsRequest() {
		super(Urls.queryPointsUrl);
	}
}
