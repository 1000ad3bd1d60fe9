/*
 * Holds one ad event report: ad key, placement, floor, request duration, value with currency, and
 * device, app and network details. It can also carry a list of AdRequestParam entries for the
 * individual requests. fastjson writes each field under the snake_case name given in its JSONField
 * annotation, so the JSON keys come from those names and not from the Java ones. The class only
 * stores values through plain getters and setters. @Keep stops code shrinking from removing or
 * renaming members that serialization reaches by reflection.
 */
package com.mirarex.vpn.base.report.param;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class AdEventParam {

    /**
     * Public string values for ad event types. They are constants only and place no restriction on
     * any field of this class.
     */
    public static final String EVENT_TYPE_AD_REQUEST = "ad_request";
    public static final String EVENT_TYPE_AD_SHOW = "ad_show";
    public static final String EVENT_TYPE_AD_CLICK = "ad_click";


    /**
     * 事件id
     */
    @JSONField(name = "eventid")
    private String eventId;

    /**
     * 广告请求耗时
     */
    @JSONField(name = "ad_req_duration")
    private String adReqDuration;

    /**
     * 广告key
     */
    @JSONField(name = "ad_key")
    private String adKey;

    /**
     * 广告位
     */
    @JSONField(name = "ad_place")
    private String adPlace;

    /**
     * 广告层级
     */
    @JSONField(name = "ad_floor")
    private String adFloor;
    /**
     * 广告发生价值
     */
    @JSONField(name = "value")
    private long value;
    /**
     * 发生价值的货币
     */
    @JSONField(name = "currency")
    private String currency;

    /**
     * 广告连接服务器ip
     */
    @JSONField(name = "conn_ip")
    private String connIp = "0";

    /**
     * uuid
     */
    @JSONField(name = "uuid")
    private String uuid;

    /**
     * 唯一标识
     */
    @JSONField(name = "pk")
    private String pk;


    /**
     * sdk版本
     */
    @JSONField(name = "android_sdk")
    private String androidSdk;

    /**
     * 版本
     */
    @JSONField(name = "ver")
    private String ver;

    /**
     * 语言
     */
    @JSONField(name = "lang")
    private String lang;

    /**
     * 运营商
     */
    @JSONField(name = "operator")
    private String operator;

    /**
     * isp
     */
    @JSONField(name = "isp")
    private String isp;

    /**
     * 网络类型
     */
    @JSONField(name = "network_type")
    private String networkType;

    /**
     * Ip
     */
    @JSONField(name = "ip")
    private String ip;


    @JSONField(name = "country")
    private String country;

    /**
     * The event-level server id. Each AdRequestParam in the list has its own server_id key as
     * well.
     */
    @JSONField(name = "server_id")
    private String serverId;

    /**
     * 广告请求列表
     */
    @JSONField(name = "ad_request")
    private List<AdRequestParam> adRequestList;

    public String getAdFloor() {
        return adFloor;
    }

    public String getAdKey() {
        return adKey;
    }

    public String getAdPlace() {
        return adPlace;
    }

    public String getAdReqDuration() {
        return adReqDuration;
    }

    /**
     * Returns the stored list itself. Its entries are serialized under the key "ad_request", the
     * same text as EVENT_TYPE_AD_REQUEST.
     */
    public List<AdRequestParam> getAdRequestList() {
        return adRequestList;
    }

    public String getAndroidSdk() {
        return androidSdk;
    }


    public String getCountry() {
        return country;
    }

    public String getCurrency() {
        return currency;
    }

    public String getEventId() {
        return eventId;
    }

    public String getIp() {
        return ip;
    }

    public String getIsp() {
        return isp;
    }

    public String getLang() {
        return lang;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getOperator() {
        return operator;
    }

    public String getPk() {
        return pk;
    }

    public String getServerId() {
        return serverId;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * value is a primitive long, so it is 0 when never set and is always written. The String
     * fields, by contrast, are left out by fastjson's defaults while null.
     */
    public long getValue() {
        return value;
    }

    public String getVer() {
        return ver;
    }

    public void setAdFloor(String adFloor) {
        this.adFloor = adFloor;
    }

    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }

    public void setAdPlace(String adPlace) {
        this.adPlace = adPlace;
    }

    public void setAdReqDuration(String adReqDuration) {
        this.adReqDuration = adReqDuration;
    }

    public void setAdRequestList(List<AdRequestParam> adRequestList) {
        this.adRequestList = adRequestList;
    }

    public void setAndroidSdk(String androidSdk) {
        this.androidSdk = androidSdk;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    /**
     * connIp starts as "0", so it reads and serializes as "0" until setConnIp replaces it; setting
     * null clears it.
     */
    public String getConnIp() {
        return connIp;
    }

    public void setConnIp(String connIp) {
        this.connIp = connIp;
    }
}
