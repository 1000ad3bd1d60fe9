/*
 * Data object for one disconnection report that fastjson writes in ordinal order: index, time,
 * then the disconnect parameters. At construction, index becomes AdLogger.hash of the parameters'
 * JSON and time becomes the current moment formatted with Prefs.dateFormat. @Keep keeps the class
 * and its accessors through shrinking.
 */
package com.bridazo.booster.fast.speedy.phone.base.report.event;

import logging.AdLogger;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.bridazo.booster.fast.speedy.phone.base.report.param.DisConnParam;

import prefs.Prefs;

import utils.TimeUtils;

@Keep
public class ReportDisconnectEvent {

    @JSONField(ordinal = 0)
    private String index;

    @JSONField(ordinal = 1)
    private String time;

    @JSONField(ordinal = 2)
    private DisConnParam disConnParam;

    public ReportDisconnectEvent(DisConnParam disConnParam) {
        this.disConnParam = disConnParam;
        // Derived from the parameters alone, so two reports with equal parameters hash the same
        // input; setDisConnParam leaves index unchanged.
        index = AdLogger.hash(JSON.toJSONString(disConnParam));
        time = TimeUtils.formatTime(System.currentTimeMillis(), Prefs.dateFormat);
    }

    public DisConnParam getDisConnParam() {
        return disConnParam;
    }

    public String getIndex() {
        return index;
    }

    public String getTime() {
        return time;
    }

    public void setDisConnParam(DisConnParam disConnParam) {
        this.disConnParam = disConnParam;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
