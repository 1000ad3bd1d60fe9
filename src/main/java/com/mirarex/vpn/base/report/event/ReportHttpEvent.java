/*
 * Records one attempt to send a report over HTTP. It holds the retry count, response code, error
 * message, request type and upload parameters, plus a creation time, an index built from the
 * parameters' JSON, and several country values for the device. The constructor fills everything
 * except aaid, reportUrl and finalReportSuccess, which stay null or false until their setters run.
 * fastjson serializes the object, and the ordinal on each field sets the key order in the JSON.
 * @Keep stops code shrinking from removing or renaming members, since serialization reaches them
 * by reflection.
 */
package com.mirarex.vpn.base.report.event;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.Locale;

import q0.d_2;

import r6.e_2;

import w6.l_2;

@Keep
public class ReportHttpEvent {
    /**
     * aaid
     */
    @JSONField(ordinal = 13)
    private String aaid;
    /**
     * 由上传参数 JSON 生成的索引
     */
    @JSONField(ordinal = 0)
    private String index;
    /**
     * 事件创建时间
     */
    @JSONField(ordinal = 1)
    private String time;
    /**
     * 重试次数
     */
    @JSONField(ordinal = 2)
    private int retryCount;
    /**
     * 响应码
     */
    @JSONField(ordinal = 3)
    private String code;
    /**
     * 是否最终上传成功
     */
    @JSONField(ordinal = 4)
    private boolean finalReportSuccess;
    /**
     * 请求的url
     */
    @JSONField(ordinal = 4)
    private String reportUrl;
    /**
     * 抛出的错误信息 msg
     */
    @JSONField(ordinal = 5)
    private String msg;
    /**
     * 发出请求的类型
     */
    @JSONField(ordinal = 6)
    private String reportType;
    /**
     * 上传参数
     */
    @JSONField(ordinal = 7)
    private Object param;
    /**
     * 当前用户的国家
     */
    @JSONField(ordinal = 8)
    private String currentUserCountry;
    /**
     * sim 卡的国家
     */
    @JSONField(ordinal = 9)
    private String simCountryIso;
    /**
     * 网络国家
     */
    @JSONField(ordinal = 10)
    private String simNetworkIso;
    /**
     * ip 所属国家
     */
    @JSONField(ordinal = 11)
    private String ipCountry;
    /**
     * 本地设置的语言国家
     */
    @JSONField(ordinal = 12)
    private String localeCountry;

    /**
     * param is serialized to JSON here only to derive index. The object itself is stored as given
     * and is serialized again as part of the event.
     */
    public ReportHttpEvent(int retryCount, String code, String msg, String reportType, Object param) {
        this.retryCount = retryCount;
        this.code = code;
        this.msg = msg;
        this.reportType = reportType;
        this.param = param;
        index = d_2.g(JSON.toJSONString(param));
        // time is the current epoch milliseconds formatted by l_2.d with e_2.d. It is fixed at
        // construction, so it marks when the event was built rather than each retry, unless
        // setTime replaces it.
        time = l_2.d(System.currentTimeMillis(), e_2.d);

        // The country values are read once, when the event is built, so later SIM, network or IP
        // changes do not reach an existing event.
        currentUserCountry = e_2.m();
        simCountryIso = e_2.i();
        simNetworkIso = e_2.k();
        ipCountry = e_2.g();
        // Locale.getCountry returns an empty string when the default locale has no country part.
        localeCountry = Locale.getDefault().getCountry();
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
