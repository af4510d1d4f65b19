/*
 * Collects app, device and request context in one serializable object: app id, channel, SDK and OS
 * versions, device model, brand, screen and language, network and carrier details, user and device
 * identifiers, signing values such as secret key, nonce, token and signature, and report and
 * callback URLs. Each getter returns its field as stored and each setter assigns without
 * validation. Most numeric settings are boxed Integer, so their setters accept null and the
 * matching getters can then return null, which throws a NullPointerException if a caller unboxes
 * it into an int.
 */
package com.valderen.wall.bean;

import java.io.Serializable;

/**
 * Has no explicit serialVersionUID, so adding, removing or retyping fields changes the computed
 * one and breaks reading instances that were serialized earlier.
 */
public final class AppInfoBean implements Serializable {
    private String appId = null;

    private String channel = null;

    private String sdkVersion = null;

    /**
     * payType and adSource start at 0, while platform, adPosition and networkType start at 2, 1
     * and 3. These are the values the getters return for a fresh object.
     */
    private Integer payType = 0;

    private Integer adSource = 0;

    private Integer platform = 2;

    private Integer adPosition = 1;

    private Integer networkType = 3;

    private String osVersion = null;

    private String model = null;

    private String brand = null;

    private String manufacturer = null;

    private String screenSize = null;

    private String language = null;

    /**
     * A primitive long, unlike the boxed counters around it. It can never be null and reads 0
     * until setTime runs.
     */
    private long time = 0;

    private String timezone = null;

    /**
     * retryCount and errorCode start at 0 and are boxed like the other counters, so their setters
     * can store null too.
     */
    private Integer retryCount = 0;

    private String carrier = null;

    private Integer errorCode = 0;

    private String ipAddress = null;

    private String userAgent = null;

    /**
     * deviceId, androidId, macAddress and userId start as empty strings rather than null, so a
     * fresh object returns "" for each.
     */
    private String deviceId = "";

    private String androidId = "";

    private String macAddress = "";

    private String userId = "";

    /**
     * Starts as an empty string. Because it is an ordinary field of a Serializable class, it is
     * written out along with everything else whenever this object is serialized.
     */
    private String secretKey = "";

    /**
     * reportUrl through signature start as null. None of them is derived from other fields here,
     * so each stays null until its own setter runs.
     */
    private String reportUrl = null;

    private String callbackUrl = null;

    private String nonce = null;

    private String sessionId = null;

    private String token = null;

    private String signature = null;

    public final String getAppId() {
        return appId;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final String getChannel() {
        return channel;
    }

    public final void setSignature(String signature) {
        this.signature = signature;
    }

    public final String getSdkVersion() {
        return sdkVersion;
    }

    public final void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public final String getOsVersion() {
        return osVersion;
    }

    public final void setReserved(String reserved) {
    }

    public final String getModel() {
        return model;
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final String getBrand() {
        return brand;
    }

    public final void clearChannel(String channel) {
        this.channel = null;
    }

    public final String getManufacturer() {
        return manufacturer;
    }

    public final void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public final String getScreenSize() {
        return screenSize;
    }

    public final void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public final String getLanguage() {
        return language;
    }

    public final void setModel(String model) {
        this.model = model;
    }

    public final String getTimezone() {
        return timezone;
    }

    public final void setBrand(String brand) {
        this.brand = brand;
    }

    public final String getCarrier() {
        return carrier;
    }

    public final void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public final String getIpAddress() {
        return ipAddress;
    }

    public final void setScreenSize(String screenSize) {
        this.screenSize = screenSize;
    }

    public final String getUserAgent() {
        return userAgent;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final String getDeviceId() {
        return deviceId;
    }

    public final void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public final String getAndroidId() {
        return androidId;
    }

    public final void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public final String getMacAddress() {
        return macAddress;
    }

    public final void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public final void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final Integer getPayType() {
        return payType;
    }

    public final void setPayType(Integer payType) {
        this.payType = payType;
    }

    public final Integer getAdSource() {
        return adSource;
    }

    public final void setPlatform(Integer platform) {
        this.platform = platform;
    }

    public final Integer getPlatform() {
        return platform;
    }

    public final void setAdPosition(Integer adPosition) {
        this.adPosition = adPosition;
    }

    public final Integer getAdPosition() {
        return adPosition;
    }

    public final void setNetworkType(Integer networkType) {
        this.networkType = networkType;
    }

    public final Integer getNetworkType() {
        return networkType;
    }

    public final void setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
    }

    public final Integer getRetryCount() {
        return retryCount;
    }

    public final void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public final Integer getErrorCode() {
        return errorCode;
    }

    public final long getTime() {
        return time;
    }

    public final String getUserId() {
        return userId;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final String getReportUrl() {
        return reportUrl;
    }

    public final String getCallbackUrl() {
        return callbackUrl;
    }

    public final String getNonce() {
        return nonce;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public final void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public final String getToken() {
        return token;
    }

    public final void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public final String getSignature() {
        return signature;
    }

    public final void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public final String getSecretKey() {
        return secretKey;
    }

    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
