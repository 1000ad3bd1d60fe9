/*
 * Plain data holder for one promoted app, with nine fields and matching getter and setter pairs
 * that do no checks and derive no values; @Keep stops the shrinker from stripping or renaming the
 * class and its members, so anything that finds them by name still works.
 */
package com.mirarex.vpn.allconnect.bean.promo;

import androidx.annotation.Keep;

/** One promoted app of the config's promote_list (fields as the house ads' PromotionBean). */
@Keep
public class PromoBean {
    private String desc;
    private String title;
    /**
     * An int, so a missing value reads as 0 rather than null.
     */
    private int status;
    private int showsPreday;
    private String icon;
    private String bigImage;
    private String clickTrack;
    private String imprTrack;
    private String packageName;

    /**
     * Every accessor reads or writes its field as it is: strings may be null, and nothing is
     * trimmed or validated.
     */
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getShowsPreday() { return showsPreday; }
    public void setShowsPreday(int showsPreday) { this.showsPreday = showsPreday; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getBigImage() { return bigImage; }
    public void setBigImage(String bigImage) { this.bigImage = bigImage; }
    public String getClickTrack() { return clickTrack; }
    public void setClickTrack(String clickTrack) { this.clickTrack = clickTrack; }
    public String getImprTrack() { return imprTrack; }
    public void setImprTrack(String imprTrack) { this.imprTrack = imprTrack; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
}
