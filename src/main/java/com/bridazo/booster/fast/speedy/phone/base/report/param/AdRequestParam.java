/*
 * Describes one ad request as an element of the ad_request array in AdEventParam, with its format,
 * server, key, floor and match flag written under the annotated JSON keys.
 */
package com.bridazo.booster.fast.speedy.phone.base.report.param;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class AdRequestParam {
  /**
   * String flags for a request result. A value set from them reaches the JSON as the text "0" or
   * "1", not as a number or boolean.
   */
  public static final String REQUEST_FAILED = "0";
  public static final String REQUEST_SUCCESS = "1";

  @JSONField(name = "ad_format")
  private String adFormat;
  @JSONField(name = "server_id")
  private String serverId;
  @JSONField(name = "ad_key")
  private String adKey;
  @JSONField(name = "ad_floor")
  private String adFloor;
  @JSONField(name = "match")
  private String match;

  public String getAdFloor() {
    return adFloor;
  }

  public String getAdFormat() {
    return adFormat;
  }

  public String getAdKey() {
    return adKey;
  }

  public String getMatch() {
    return match;
  }

  public String getServerId() {
    return serverId;
  }

  public void setAdFloor(String adFloor) {
    this.adFloor = adFloor;
  }

  public void setAdFormat(String adFormat) {
    this.adFormat = adFormat;
  }

  public void setAdKey(String adKey) {
    this.adKey = adKey;
  }

  public void setMatch(String match) {
    this.match = match;
  }

  public void setServerId(String serverId) {
    this.serverId = serverId;
  }
}
