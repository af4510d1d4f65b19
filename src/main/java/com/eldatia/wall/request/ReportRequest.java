/*
 * A request to Urls.initUrl that carries the device, SIM, network and app fields below. build
 * sends only the fields that are set, together with the common fields, as one JSON object.
 */
package com.eldatia.wall.request;

import com.eldatia.wall.bean.Urls;

public class ReportRequest extends BaseRequest {

	public String imsi;
	public String deviceId;
	public String macAddress;
	public String simOperatorName;
	public String subscriberId;
	public String networkType;
	public String countryIso;
	public String androidId;
	public String phoneType;
	public String versionCode;
	public String sdkVersion;
	public String packageName;
	public String signature;

	public ReportRequest() {
		super(Urls.initUrl);
	}
}
