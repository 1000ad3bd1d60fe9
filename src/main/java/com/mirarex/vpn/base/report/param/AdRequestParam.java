/*
 * Describes one ad request inside an ad event: its key, floor, format, match flag and server id.
 * fastjson writes each of these under its snake_case JSONField name.
 */
package com.mirarex.vpn.base.report.param;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class AdRequestParam {

    /**
     * Success and failure are the strings "1" and "0", not booleans, in line with the all-String
     * fields here.
     */
    public static final String REQUEST_SUCCESS = "1";
    public static final String REQUEST_FAILED = "0";

    /**
     * 广告key
     */
    @JSONField(name = "ad_key")
    private String adKey;
    /**
     * 广告层级
     */
    @JSONField(name = "ad_floor")
    private String adFloor;
    /**
     * 广告形式
     */

    @JSONField(name = "ad_format")
    private String adFormat;

    /**
     * 是否匹配
     */

    @JSONField(name = "match")
    private String match;

    /**
     * This server id belongs to one request and is separate from the event-level server_id in
     * AdEventParam.
     */
    @JSONField(name = "server_id")
    private String serverId;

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
