/*
 * Holds a disconnect report and names the JSON key each field is written under when fastjson
 * serializes it. createFromConnectParam builds one by copying 35 values from a ConnParam and
 * setting the result to "-1". The duration and the rx and tx counts are not copied and stay null
 * until a caller sets them. Every field is a String except useUdp and smartMode. useUdp is kept on
 * the object but left out of the JSON.
 */
package com.mirarex.vpn.base.report.param;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class DisConnParam {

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

    @JSONField(name = "conn_type")
    private String connType;

    /**
     * The key here is con_protocol, with one n, unlike the conn_ keys around it; the Java field
     * name has no effect on it.
     */
    @JSONField(name = "con_protocol")
    private String connProtocol;

    @JSONField(name = "conn_ip")
    private String connIP;

    @JSONField(name = "conn_port")
    private String connPort;

    @JSONField(name = "conn_country_name")
    private String connCountryName;

    @JSONField(name = "conn_ping")
    private String connPing;

    @JSONField(name = "first_install_time")
    private String firstInstallTime;

    @JSONField(name = "last_update_time")
    private String lastUpdateTime;

    @JSONField(name = "sdk")
    private String androidSdk;

    @JSONField(name = "session_id")
    private String sessionId;

    /**
     * serialize = false keeps useUdp out of the JSON, yet createFromConnectParam still copies it
     * and isUseUdp still returns it.
     */
    @JSONField(serialize = false)
    private boolean useUdp;

    @JSONField(name = "operator")
    private String operator;

    @JSONField(name = "network_type")
    private String networkType;

    @JSONField(name = "fake_host")
    private String fakeHost;

    /**
     * Written as a JSON boolean, unlike is_vip, which is a String.
     */
    @JSONField(name = "smart_mode")
    private boolean smartMode;

    @JSONField(name = "phone_model")
    private String phoneModel;

    @JSONField(name = "timezone")
    private String timezone;

    @JSONField(name = "create_time")
    private String createTime;

    @JSONField(name = "update_source")
    private String updateSource;

    @JSONField(name = "update_time")
    private String updateTime;

    @JSONField(name = "is_vip")
    private String vip;

    @JSONField(name = "ap")
    private String ap;

    @JSONField(name = "ep")
    private String ep;

    @JSONField(name = "rp")
    private String rp;

    @JSONField(name = "vp")
    private String vp;

    @JSONField(name = "dp")
    private String dp;

    @JSONField(name = "sp")
    private String sp;

    /**
     * connDuration, connResult, rx and tx are the only fields not taken from ConnParam, and of
     * these only connResult gets a value in createFromConnectParam.
     */
    @JSONField(name = "conn_duration")
    private String connDuration;

    @JSONField(name = "conn_result")
    private String connResult;

    @JSONField(name = "rx")
    private String rxBytes;

    @JSONField(name = "tx")
    private String txBytes;

    /**
     * Needs a non-null ConnParam, since every line calls a getter on it. Each value is read once
     * here, so setting param's values afterwards doesn't change the returned object. Null values
     * pass through unchanged.
     */
    public static DisConnParam createFromConnectParam(@NonNull final ConnParam param) {
        final DisConnParam columns = new DisConnParam();
        columns.setServerId(param.getServerId());
        columns.setPk(param.getPk());
        columns.setVer(param.getVer());
        columns.setLang(param.getLang());
        columns.setUuid(param.getUuid());
        columns.setIp(param.getIp());
        columns.setCountry(param.getCountry());
        columns.setIsp(param.getIsp());
        columns.setConnType(param.getConnType());
        columns.setConnProtocol(param.getConnProtocol());
        columns.setConnIP(param.getConnIP());
        columns.setConnPort(param.getConnPort());
        columns.setConnCountryName(param.getConnCountryName());
        columns.setConnPing(param.getConnPing());
        columns.setFirstInstallTime(param.getFirstInstallTime());
        columns.setLastUpdateTime(param.getLastUpdateTime());
        columns.setAndroidSdk(param.getAndroidSdk());
        columns.setSessionId(param.getSessionId());
        // useUdp is copied even though it is never serialized, so code holding this object can
        // still read it.
        columns.setUseUdp(param.isUseUdp());
        columns.setOperator(param.getOperator());
        columns.setNetworkType(param.getNetworkType());
        columns.setFakeHost(param.getFakeHost());
        columns.setSmartMode(param.isSmartMode());
        columns.setPhoneModel(param.getPhoneModel());
        columns.setTimezone(param.getTimezone());
        columns.setCreateTime(param.getCreateTime());
        columns.setUpdateSource(param.getUpdateSource());
        columns.setUpdateTime(param.getUpdateTime());
        columns.setVip(param.getVip());
        columns.setAp(param.getAp());
        columns.setEp(param.getEp());
        columns.setRp(param.getRp());
        columns.setVp(param.getVp());
        columns.setDp(param.getDp());
        columns.setSp(param.getSp());
        // Every object built here starts with connResult "-1"; a caller that knows the outcome
        // overwrites it through setConnResult.
        columns.setConnResult("-1");
        return columns;
    }

    public String getAndroidSdk() {
        return androidSdk;
    }

    public String getAp() {
        return ap;
    }

    public String getConnCountryName() {
        return connCountryName;
    }

    /**
     * Returns null until setConnDuration is called, because createFromConnectParam leaves the
     * duration unset.
     */
    public String getConnDuration() {
        return connDuration;
    }

    public String getConnIP() {
        return connIP;
    }

    public String getConnPing() {
        return connPing;
    }

    public String getConnPort() {
        return connPort;
    }

    public String getConnProtocol() {
        return connProtocol;
    }

    /**
     * Returns "-1" for an object from createFromConnectParam until setConnResult replaces it, and
     * null for one made with new.
     */
    public String getConnResult() {
        return connResult;
    }

    public String getConnType() {
        return connType;
    }

    public String getCountry() {
        return country;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDp() {
        return dp;
    }

    public String getEp() {
        return ep;
    }

    public String getFakeHost() {
        return fakeHost;
    }

    public String getFirstInstallTime() {
        return firstInstallTime;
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

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getOperator() {
        return operator;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public String getPk() {
        return pk;
    }

    public String getRp() {
        return rp;
    }

    public String getRxBytes() {
        return rxBytes;
    }

    public String getServerId() {
        return serverId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSp() {
        return sp;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getTxBytes() {
        return txBytes;
    }

    public String getUpdateSource() {
        return updateSource;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVer() {
        return ver;
    }

    public String getVip() {
        return vip;
    }

    public String getVp() {
        return vp;
    }

    /**
     * smartMode and useUdp are primitives, so they default to false, while the String fields
     * default to null.
     */
    public boolean isSmartMode() {
        return smartMode;
    }

    public boolean isUseUdp() {
        return useUdp;
    }

    public void setAndroidSdk(String androidSdk) {
        this.androidSdk = androidSdk;
    }

    public void setAp(String ap) {
        this.ap = ap;
    }

    public void setConnCountryName(String connCountryName) {
        this.connCountryName = connCountryName;
    }

    public void setConnDuration(String connDuration) {
        this.connDuration = connDuration;
    }

    public void setConnIP(String connIP) {
        this.connIP = connIP;
    }

    public void setConnPing(String connPing) {
        this.connPing = connPing;
    }

    public void setConnPort(String connPort) {
        this.connPort = connPort;
    }

    public void setConnProtocol(String connProtocol) {
        this.connProtocol = connProtocol;
    }

    /**
     * Overwrites the "-1" placed by createFromConnectParam; no check is made on the value given.
     */
    public void setConnResult(String connResult) {
        this.connResult = connResult;
    }

    public void setConnType(String connType) {
        this.connType = connType;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDp(String dp) {
        this.dp = dp;
    }

    public void setEp(String ep) {
        this.ep = ep;
    }

    public void setFakeHost(String fakeHost) {
        this.fakeHost = fakeHost;
    }

    public void setFirstInstallTime(String firstInstallTime) {
        this.firstInstallTime = firstInstallTime;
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

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public void setRp(String rp) {
        this.rp = rp;
    }

    /**
     * Stored and written under key rx exactly as given; no number parsing or range check happens
     * here.
     */
    public void setRxBytes(String rxBytes) {
        this.rxBytes = rxBytes;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSmartMode(boolean smartMode) {
        this.smartMode = smartMode;
    }

    public void setSp(String sp) {
        this.sp = sp;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setTxBytes(String txBytes) {
        this.txBytes = txBytes;
    }

    public void setUpdateSource(String updateSource) {
        this.updateSource = updateSource;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Changes only the in-memory flag; because of serialize = false, the value never reaches the
     * JSON.
     */
    public void setUseUdp(boolean useUdp) {
        this.useUdp = useUdp;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setVp(String vp) {
        this.vp = vp;
    }
}
