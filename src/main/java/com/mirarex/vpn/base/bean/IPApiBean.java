/*
 * Holds the result of an IP geolocation lookup as fastjson maps it: place names and codes,
 * coordinates, time zone, provider fields and the queried address. Fields are public and also have
 * getter and setter pairs, and @Keep keeps all of them through shrinking.
 */
package com.mirarex.vpn.base.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The answer of an ip-api.com-style lookup ("query" is the address, "as" the network).
 */
@Keep
public class IPApiBean {
    public String status;
    public String country;
    public String countryCode;
    public String region;
    public String regionName;
    public String city;
    public String zip;
    /**
     * Primitive doubles, so a missing coordinate reads as 0.0 and never as null.
     */
    public double lat;
    public double lon;
    public String timezone;
    public String isp;
    public String org;
    /**
     * The JSON key is "as", which is a Java keyword, so the field takes another name and this
     * annotation maps the key to it.
     */
    @JSONField(name = "as")
    public String asn;
    public String query;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getCountryCode() { return countryCode; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
    public String getRegion() { return region; }
    public void setRegion(String region) { this.region = region; }
    public String getRegionName() { return regionName; }
    public void setRegionName(String regionName) { this.regionName = regionName; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getZip() { return zip; }
    public void setZip(String zip) { this.zip = zip; }
    public double getLat() { return lat; }
    public void setLat(double lat) { this.lat = lat; }
    public double getLon() { return lon; }
    public void setLon(double lon) { this.lon = lon; }
    public String getTimezone() { return timezone; }
    public void setTimezone(String timezone) { this.timezone = timezone; }
    public String getIsp() { return isp; }
    public void setIsp(String isp) { this.isp = isp; }
    public String getOrg() { return org; }
    public void setOrg(String org) { this.org = org; }
    /**
     * The same mapping sits on the getter and the setter, so reads and writes through the
     * accessors also use the "as" key instead of "asn".
     */
    @JSONField(name = "as")
    public String getAsn() { return asn; }
    @JSONField(name = "as")
    public void setAsn(String asn) { this.asn = asn; }
    public String getQuery() { return query; }
    public void setQuery(String query) { this.query = query; }
}
