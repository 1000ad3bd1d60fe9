/*
 * Holds one ad event report as a plain bean that fastjson turns into a JSON object, with each
 * field written under the key named in its JSONField annotation. App and device context fields sit
 * beside the ad fields. The ad_request key nests a list of AdRequestParam objects, so one event
 * can carry several request records. Callers fill it through the setters before serializing, and
 * the class checks nothing itself.
 */
package com.bridazo.booster.fast.speedy.phone.base.report.param;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Keep stops build-time shrinking from removing or renaming the class and its members, which
 * fastjson reaches by reflection through the getters and setters.
 */
@Keep
public class AdEventParam {
  /**
   * Event type labels exposed for callers; no method of this class reads them.
   */
  public static final String EVENT_TYPE_AD_REQUEST = "ad_request";
  public static final String EVENT_TYPE_AD_SHOW = "ad_show";
  public static final String EVENT_TYPE_AD_CLICK = "ad_click";

  @JSONField(name = "server_id")
  private String serverId;
  @JSONField(name = "pk")
  private String pk;
  @JSONField(name = "ver")
  private String ver;
  @JSONField(name = "lang")
  private String lang;
  @JSONField(name = "uuid")
  private String uuid;
  @JSONField(name = "ip")
  private String ip;
  @JSONField(name = "country")
  private String country;
  @JSONField(name = "isp")
  private String isp;
  /**
   * Starts as "0" rather than null, so the conn_ip key is present with that value until setConnIp
   * replaces it. Under fastjson's default, fields left null are dropped from the output instead.
   */
  @JSONField(name = "conn_ip")
  private String connIp = "0";
  @JSONField(name = "android_sdk")
  private String androidSdk;
  @JSONField(name = "eventid")
  private String eventId;
  @JSONField(name = "ad_key")
  private String adKey;
  @JSONField(name = "ad_place")
  private String adPlace;
  /**
   * Serialized as a JSON array under ad_request, each element using the keys of AdRequestParam. By
   * fastjson's default a null list drops the key, while an empty list writes [].
   */
  @JSONField(name = "ad_request")
  private List<AdRequestParam> adRequestList;
  @JSONField(name = "ad_floor")
  private String adFloor;
  /**
   * Time is kept as a String, so it goes out as a JSON string rather than a number, in whatever
   * format the caller supplied.
   */
  @JSONField(name = "ad_request_time")
  private String adRequestTime;

  public String getAdFloor() {
    return adFloor;
  }

  public String getAdKey() {
    return adKey;
  }

  public String getAdPlace() {
    return adPlace;
  }

  public List<AdRequestParam> getAdRequestList() {
    return adRequestList;
  }

  public String getAdRequestTime() {
    return adRequestTime;
  }

  public String getAndroidSdk() {
    return androidSdk;
  }

  public String getConnIp() {
    return connIp;
  }

  public String getCountry() {
    return country;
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

  public String getPk() {
    return pk;
  }

  public String getServerId() {
    return serverId;
  }

  public String getUuid() {
    return uuid;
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

  public void setAdRequestList(List<AdRequestParam> adRequestList) {
    this.adRequestList = adRequestList;
  }

  public void setAdRequestTime(String adRequestTime) {
    this.adRequestTime = adRequestTime;
  }

  public void setAndroidSdk(String androidSdk) {
    this.androidSdk = androidSdk;
  }

  public void setConnIp(String connIp) {
    this.connIp = connIp;
  }

  public void setCountry(String country) {
    this.country = country;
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

  public void setPk(String pk) {
    this.pk = pk;
  }

  public void setServerId(String serverId) {
    this.serverId = serverId;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public void setVer(String ver) {
    this.ver = ver;
  }
}
