/*
 * Data object describing one attempt to send a report over HTTP. It holds the retry count, result
 * code and message, report type and payload, plus country signals read from Prefs and the default
 * Locale when it is built. fastjson orders the fields by their ordinals. The constructor does not
 * set aaid, reportUrl or finalReportSuccess, so they stay null or false until their setters are
 * called.
 */
package com.bridazo.booster.fast.speedy.phone.base.report.event;

import logging.AdLogger;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import prefs.Prefs;

import java.util.Locale;

import utils.TimeUtils;

@Keep
public class ReportHttpEvent {

    @JSONField(ordinal = 0)
    private String index;

    @JSONField(ordinal = 1)
    private String time;

    @JSONField(ordinal = 2)
    private int retryCount;

    @JSONField(ordinal = 3)
    private String code;

    @JSONField(ordinal = 4)
    private boolean finalReportSuccess;

    @JSONField(ordinal = 4)
    private String reportUrl;

    @JSONField(ordinal = 5)
    private String msg;

    @JSONField(ordinal = 6)
    private String reportType;

    /**
     * Typed as Object, so any payload can be attached; fastjson writes it as nested JSON.
     */
    @JSONField(ordinal = 7)
    private Object param;

    @JSONField(ordinal = 8)
    private String currentUserCountry;

    @JSONField(ordinal = 9)
    private String simCountryIso;

    @JSONField(ordinal = 10)
    private String simNetworkIso;

    @JSONField(ordinal = 11)
    private String ipCountry;

    @JSONField(ordinal = 12)
    private String localeCountry;

    @JSONField(ordinal = 13)
    private String aaid;

    /**
     * All arguments are stored as given, with no checks, so null code, msg or type stay null.
     */
    public ReportHttpEvent(int retryCount, String code, String msg, String reportType, Object param) {
        this.retryCount = retryCount;
        this.code = code;
        this.msg = msg;
        this.reportType = reportType;
        this.param = param;
        // Hashes only the payload, so retries of the same payload with different codes share the
        // same hash input.
        this.index = AdLogger.hash(JSON.toJSONString(param));
        this.time = TimeUtils.formatTime(System.currentTimeMillis(), Prefs.dateFormat);
        // Country values are read once here; later Prefs changes do not reach an event already
        // built.
        this.currentUserCountry = Prefs.getUserCountry();
        this.simCountryIso = Prefs.getSimCountryIso();
        this.simNetworkIso = Prefs.getSimNetworkIso();
        this.ipCountry = Prefs.getIpCountry();
        // Locale.getCountry returns an empty string when the default locale has no region.
        this.localeCountry = Locale.getDefault().getCountry();
    }

    public String getAaid() {
        return aaid;
    }

    public String getCode() {
        return code;
    }

    public String getCurrentUserCountry() {
        return currentUserCountry;
    }

    public String getIndex() {
        return index;
    }

    public String getIpCountry() {
        return ipCountry;
    }

    public String getLocaleCountry() {
        return localeCountry;
    }

    public String getMsg() {
        return msg;
    }

    public Object getParam() {
        return param;
    }

    public String getReportType() {
        return reportType;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getSimCountryIso() {
        return simCountryIso;
    }

    public String getSimNetworkIso() {
        return simNetworkIso;
    }

    public String getTime() {
        return time;
    }

    public boolean isFinalReportSuccess() {
        return finalReportSuccess;
    }

    public void setAaid(String aaid) {
        this.aaid = aaid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCurrentUserCountry(String currentUserCountry) {
        this.currentUserCountry = currentUserCountry;
    }

    public void setFinalReportSuccess(boolean finalReportSuccess) {
        this.finalReportSuccess = finalReportSuccess;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setIpCountry(String ipCountry) {
        this.ipCountry = ipCountry;
    }

    public void setLocaleCountry(String localeCountry) {
        this.localeCountry = localeCountry;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setParam(Object param) {
        this.param = param;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setSimCountryIso(String simCountryIso) {
        this.simCountryIso = simCountryIso;
    }

    public void setSimNetworkIso(String simNetworkIso) {
        this.simNetworkIso = simNetworkIso;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
