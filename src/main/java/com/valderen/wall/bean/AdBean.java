/*
 * Holds the fields of one ad as a serializable value object: text such as title, subtitle,
 * description, tag and remark, image, icon and cover URLs, URLs for show, click, track, download
 * and deep link, and app details such as package name, app name, version and md5. Each getter
 * returns its field exactly as stored and each setter assigns without checks or copying, so a null
 * passed in is what later readers get back. Most fields start as null or 0, and the exceptions are
 * noted at their declarations.
 */
package com.valderen.wall.bean;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so Java serialization derives one from the class structure.
 * Adding, removing or retyping a member changes that value, and instances written before the
 * change then fail to deserialize.
 */
public final class AdBean implements Serializable {
    private String title = null;

    private String link = null;

    /**
     * Read and written through getAdType and setAdType. It starts at 2 rather than 0, so an ad
     * whose type is never set reports 2.
     */
    private int ext01 = 2;

    private String imageUrl = null;

    private String iconUrl = null;

    private String desc = null;

    private String pkgName = null;

    private String appName = null;

    private String clickUrl = null;

    private String showUrl = null;

    private String downloadUrl = null;

    private String trackUrl = null;

    private String versionName = null;

    /**
     * clickType, like showType below, starts at 0 and keeps whatever int the setter is given.
     */
    private int clickType = 0;

    private String deepLink = null;

    private String md5 = null;

    private String cacheKey = null;

    private int showType = 0;

    private String adTag = null;

    private String subTitle = null;

    private String coverUrl = null;

    /**
     * Starts as an empty string while the other text fields start as null, so getRemark returns ""
     * until setRemark replaces it, including with null.
     */
    private String remark = "";

    /**
     * Starts at 1. setDisplayCount stores any int as given with no lower bound, so zero or
     * negative counts are kept.
     */
    private int displayCount = 1;

    public final String getLink() {
        return link;
    }

    public final int getDisplayCount() {
        return displayCount;
    }

    public final String getClickUrl() {
        return clickUrl;
    }

    public final void setDisplayCount(int displayCount) {
        this.displayCount = displayCount;
    }

    public final int getAdType() {
        return ext01;
    }

    public final String getShowUrl() {
        return showUrl;
    }

    public final void setAdType(int adType) {
        this.ext01 = adType;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final int getClickType() {
        return clickType;
    }

    public final String getDownloadUrl() {
        return downloadUrl;
    }

    public final void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public final void setReserved1(int reserved1) {
    }

    public final String getTrackUrl() {
        return trackUrl;
    }

    public final int getShowType() {
        return showType;
    }

    public final void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    public final void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public final String getVersionName() {
        return versionName;
    }

    public final void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public final void setReserved2(int reserved2) {
    }

    public final String getDeepLink() {
        return deepLink;
    }

    public final void setTrackUrl(String trackUrl) {
        this.trackUrl = trackUrl;
    }

    public final void setShowType(int showType) {
        this.showType = showType;
    }

    public final String getDesc() {
        return desc;
    }

    public final void setReserved3(int reserved3) {
    }

    public final String getPkgName() {
        return pkgName;
    }

    public final void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public final String getAppName() {
        return appName;
    }

    public final void setDeepLink(String deepLinkUrl) {
        this.deepLink = deepLinkUrl;
    }

    public final String getCoverUrl() {
        return coverUrl;
    }

    public final void setReserved4(String reserved4) {
    }

    public final String getRemark() {
        return remark;
    }

    public final void setAdTag(String adTag) {
        this.adTag = adTag;
    }

    public final String getSubTitle() {
        return subTitle;
    }

    public final void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public final String getTitle() {
        return title;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public final String getCacheKey() {
        return cacheKey;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getMd5() {
        return md5;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getAdTag() {
        return adTag;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public final void setAppName(String appName) {
        this.appName = appName;
    }

    public final void setMd5(String md5) {
        this.md5 = md5;
    }

    public final void setAdText(String adText) {
    }
}
