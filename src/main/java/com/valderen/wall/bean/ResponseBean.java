/*
 * Carries a server response as a serializable value: an int result code, a message, thumbnail and
 * source URLs and a page index. Each is stored and returned unchanged.
 */
package com.valderen.wall.bean;

import java.io.Serializable;

public final class ResponseBean implements Serializable {
    /**
     * result and pageIndex start at 0 and message at an empty string, while the two URLs start as
     * null.
     */
    private int result = 0;

    private String message = "";

    private String thumbnailUrl = null;

    private String sourceUrl = null;

    private int pageIndex = 0;

    public final String getSourceUrl() {
        return sourceUrl;
    }

    public final String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public final void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public final void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public final int getResult() {
        return result;
    }

    public final String getMessage() {
        return message;
    }

    public final int getPageIndex() {
        return pageIndex;
    }

    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setResult(int result) {
        this.result = result;
    }
}
