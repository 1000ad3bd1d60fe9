/*
 * Holds the result of a second kind of IP lookup as fastjson maps it: address, place names,
 * country code, postal code, time zone, network and location. Fields are public and have matching
 * getter and setter pairs, and @Keep keeps them through shrinking.
 */
package com.mirarex.vpn.base.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The answer of an ipinfo.io-style lookup: "country" holds the ISO country code, "loc" holds
 * "lat,lng".
 */
@Keep
public class IPBean {
    public String ip;
    public String city;
    public String region;
    /**
     * Maps the JSON key "country" to countryCode; the getter and setter repeat the mapping so that
     * access through the accessors uses the same key.
     */
    @JSONField(name = "country")
    public String countryCode;
    public String loc;
    public String org;
    public String postal;
    public String timezone;
    /**
     * Separate string coordinates; nothing here fills them from loc, so they stay null unless the
     * data has its own lat and lng keys.
     */
    public String lat;
    public String lng;

    public String getIp() { return ip; }
    public void setIp(String ip) { this.ip = ip; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getRegion() { return region; }
    public void setRegion(String region) { this.region = region; }
    @JSONField(name = "country")
    public String getCountryCode() { return countryCode; }
    @JSONField(name = "country")
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
    public String getLoc() { return loc; }
    public void setLoc(String loc) { this.loc = loc; }
    public String getOrg() { return org; }
    public void setOrg(String org) { this.org = org; }
    public String getPostal() { return postal; }
    public void setPostal(String postal) { this.postal = postal; }
    public String getTimezone() { return timezone; }
    public void setTimezone(String timezone) { this.timezone = timezone; }
    public String getLat() { return lat; }
    public void setLat(String lat) { this.lat = lat; }
    public String getLng() { return lng; }
    public void setLng(String lng) { this.lng = lng; }
}
