/*
 * fastjson target for a config payload holding three string lists, api_list, key_api_list and
 * report_api_list, plus an update_time stamp. The getters return the stored lists themselves, so
 * changes a caller makes to them show up for every other holder of this object.
 */
package com.mirarex.vpn.base.http.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class ApiConfig {
    @JSONField(name = "api_list")
    private List<String> apiList;
    @JSONField(name = "key_api_list")
    private List<String> keyApiList;
    @JSONField(name = "report_api_list")
    private List<String> reportApiList;

    /**
     * Boxed Long, so a payload without update_time leaves it null rather than 0.
     */
    @JSONField(name = "update_time")
    private Long updateTime;

    public List<String> getApiList() {
        return this.apiList;
    }

    public List<String> getKeyApiList() {
        return this.keyApiList;
    }

    public List<String> getReportApiList() {
        return this.reportApiList;
    }

    public Long getUpdateTime() {
        return this.updateTime;
    }

    public void setApiList(List<String> apiList) {
        this.apiList = apiList;
    }

    public void setKeyApiList(List<String> keyApiList) {
        this.keyApiList = keyApiList;
    }

    public void setReportApiList(List<String> reportApiList) {
        this.reportApiList = reportApiList;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
