/*
 * Holds one promotion entry: display text, image and icon URLs, click and impression tracking
 * URLs, two integer settings and a package name, plus a derived id that SelfNativeAdView uses to
 * key its show counters in Prefs.
 */
package com.bridazo.booster.fast.speedy.phone.ads.self;

import logging.AdLogger;

import androidx.annotation.Keep;

@Keep
public class PromotionBean {

    private String desc;

    private String title;

    private int status;

    private int showsPreday;

    private String icon;

    private String bigImage;

    private String clickTrack;

    private String imprTrack;

    private String packageName;

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getShowsPreday() {
        return showsPreday;
    }

    public String getIcon() {
        return icon;
    }

    public String getBigImage() {
        return bigImage;
    }

    public String getClickTrack() {
        return clickTrack;
    }

    public String getImprTrack() {
        return imprTrack;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * The int fields are boxed on read and unboxed on write, so passing null to setStatus or
     * setShowsPreday throws NullPointerException.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setShowsPreday(Integer showsPreday) {
        this.showsPreday = showsPreday;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public void setClickTrack(String clickTrack) {
        this.clickTrack = clickTrack;
    }

    public void setImprTrack(String imprTrack) {
        this.imprTrack = imprTrack;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
    
    /**
     * Hashes the icon URL joined to the big image URL, so entries with the same pair share an id
     * and therefore share show counters; a null field joins as the text null.
     */
    public String getId() {
        return AdLogger.hash(icon + bigImage);
    }
}
