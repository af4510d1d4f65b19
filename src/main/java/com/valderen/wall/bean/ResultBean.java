/*
 * Holds the outcome of an operation as a serializable value: a result code, error message,
 * redirect URL, retry count, extra info, state and payload. Each is set and returned without
 * checks.
 */
package com.valderen.wall.bean;

import java.io.Serializable;

public final class ResultBean implements Serializable {
    private String redirectUrl = null;

    /**
     * Has no initializer, so Java's default makes it 0 until setResult runs. payload likewise
     * starts as null by default.
     */
    private int result;

    private String errorMsg = null;

    private int retryTimes = 0;

    private String extraInfo = null;

    /**
     * Starts at 1 while the other ints start at 0, so a fresh object reports state 1.
     */
    private int state = 1;

    private String payload;

    public final String getErrorMsg() {
        return errorMsg;
    }

    public final String getRedirectUrl() {
        return redirectUrl;
    }

    public final String getPayload() {
        return payload;
    }

    public final void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public final void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public final void setPayload(String payload) {
        this.payload = payload;
    }

    public final int getState() {
        return state;
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final int getRetryTimes() {
        return retryTimes;
    }

    public final String getExtraInfo() {
        return extraInfo;
    }

    public final int getResult() {
        return result;
    }

    public final void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public final void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    public final void setReserved(int reserved) {
    }

    public final void setResult(int result) {
        this.result = result;
    }
}
