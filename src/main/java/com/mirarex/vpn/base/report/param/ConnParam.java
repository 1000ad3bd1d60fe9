/*
 * Flat record of connection report fields, filled through setters and written to JSON by fastjson,
 * where each @JSONField name sets the key in the output. Almost every value is a String, including
 * ones that look numeric such as port, ping, duration and index, so callers convert before setting
 * them. The two booleans differ: smart_mode is written as a JSON boolean, while useUdp is marked
 * serialize = false, so it stays out of the written JSON and only carries state for code holding
 * the object.
 */
package com.mirarex.vpn.base.report.param;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class ConnParam {

    /**
     * A string left unset stays null, and fastjson by default leaves null fields out, so the key
     * is absent from the report rather than written as null.
     */
    @JSONField(name = "uuid")
    private String uuid;

    @JSONField(name = "country")
    private String country;

    @JSONField(name = "session_id")
    private String sessionId;

    /**
     * Index kept as text: a caller with index 2 must set "2", and the JSON then holds the string
     * "2", not the number.
     */
    @JSONField(name = "conn_index")
    private String connIndex;

    @JSONField(name = "fake_host")
    private String fakeHost;

    @JSONField(name = "conn_duration")
    private String connDuration;

    @JSONField(name = "conn_country_name")
    private String connCountryName;

    /**
     * Port is text too, so a port of 443 goes out as "443"; a receiver expecting a JSON number
     * would see a string.
     */
    @JSONField(name = "conn_port")
    private String connPort;

    @JSONField(name = "conn_type")
    private String connType;

    @JSONField(name = "network_type")
    private String networkType;

    /**
     * The field is connIP but the key is conn_ip; the key here, not the field name, is what
     * appears in the JSON.
     */
    @JSONField(name = "conn_ip")
    private String connIP;

    @JSONField(name = "ep")
    private String ep;

    @JSONField(name = "server_id")
    private String serverId;

    /**
     * The output key is con_protocol with one n, unlike the conn_ prefix of the neighbouring keys,
     * so a reader of the report must look for con_protocol.
     */
    @JSONField(name = "con_protocol")
    private String connProtocol;

    @JSONField(name = "conn_result")
    //VPN连接情况
    private String connResult;

    /**
     * Ping is stored as a string, for example "120" for 120, so any arithmetic needs parsing
     * first.
     */
    @JSONField(name = "conn_ping")
    private String connPing;

    /**
     * createTime, firstInstallTime, lastUpdateTime and updateTime are all plain strings, so this
     * class applies no date format; the value set is the value written.
     */
    @JSONField(name = "create_time")
    private String createTime;

    @JSONField(name = "error_msg")
    //失败原因
    private String errorMsg;

    /**
     * Field androidSdk is written under the short key sdk.
     */
    @JSONField(name = "sdk")
    private String androidSdk;

    @JSONField(name = "error_code")
    //错误码
    private String errorCode;

    /**
     * is_vip holds a String, not a boolean, so the report carries whatever text the caller set.
     */
    @JSONField(name = "is_vip")
    private String vip;

    @JSONField(name = "ap")
    private String ap;

    @JSONField(name = "isp")
    private String isp;

    @JSONField(name = "dp")
    private String dp;

    @JSONField(name = "rp")
    private String rp;

    @JSONField(name = "sp")
    private String sp;

    @JSONField(name = "vp")
    private String vp;

    @JSONField(name = "pk")
    private String pk;

    @JSONField(name = "ip")
    private String ip;

    @JSONField(name = "timezone")
    private String timezone;

    @JSONField(name = "update_source")
    private String updateSource;

    /**
     * update_time here is a string, while ApiConfig's update_time is a Long; the same key name
     * carries different types in the two payloads.
     */
    @JSONField(name = "update_time")
    private String updateTime;

    @JSONField(name = "ver")
    private String ver;

    @JSONField(name = "lang")
    private String lang;

    @JSONField(name = "first_install_time")
    private String firstInstallTime;

    @JSONField(name = "last_update_time")
    private String lastUpdateTime;

    @JSONField(name = "phone_model")
    private String phoneModel;

    @JSONField(name = "operator")
    private String operator;

    /**
     * serialize = false keeps useUdp out of the JSON fastjson writes; as a primitive it is false
     * until setUseUdp is called.
     */
    @JSONField(serialize = false)
    private boolean useUdp;

    /**
     * Primitive boolean, so smart_mode has no null case: it is written in the output and is false
     * when never set.
     */
    @JSONField(name = "smart_mode")
    private boolean smartMode;

    /**
     * Accessors follow the JavaBean pattern fastjson reads, with get for strings and is for the
     * two booleans; the key comes from the matching field's annotation.
     */
    public String getAndroidSdk() {
        return this.androidSdk;
    }

    public String getAp() {
        return this.ap;
    }

    public String getConnCountryName() {
        return this.connCountryName;
    }

    public String getConnDuration() {
        return this.connDuration;
    }

    public String getConnIP() {
        return this.connIP;
    }

    public String getConnIndex() {
        return this.connIndex;
    }

    public String getConnPing() {
        return this.connPing;
    }

    public String getConnPort() {
        return this.connPort;
    }

    public String getConnProtocol() {
        return this.connProtocol;
    }

    public String getConnResult() {
        return this.connResult;
    }

    public String getConnType() {
        return this.connType;
    }

    public String getCountry() {
        return this.country;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getDp() {
        return this.dp;
    }

    public String getEp() {
        return this.ep;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public String getFakeHost() {
        return this.fakeHost;
    }

    public String getFirstInstallTime() {
        return this.firstInstallTime;
    }

    public String getIp() {
        return this.ip;
    }

    public String getIsp() {
        return this.isp;
    }

    public String getLang() {
        return this.lang;
    }

    public String getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    public String getNetworkType() {
        return this.networkType;
    }

    public String getOperator() {
        return this.operator;
    }

    public String getPhoneModel() {
        return this.phoneModel;
    }

    public String getPk() {
        return this.pk;
    }

    public String getRp() {
        return this.rp;
    }

    public String getServerId() {
        return this.serverId;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public String getSp() {
        return this.sp;
    }

    public String getTimezone() {
        return this.timezone;
    }

    public String getUpdateSource() {
        return this.updateSource;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public String getUuid() {
        return this.uuid;
    }

    public String getVer() {
        return this.ver;
    }

    public String getVip() {
        return this.vip;
    }

    public String getVp() {
        return this.vp;
    }

    /**
     * fastjson reads smart_mode through this is-prefixed getter, as it does for any boolean
     * property.
     */
    public boolean isSmartMode() {
        return this.smartMode;
    }

    /**
     * Getter for the in-memory flag; fastjson still sees the property but skips it on output
     * because of the field's serialize = false.
     */
    public boolean isUseUdp() {
        return this.useUdp;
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

    /**
     * Stores the text as given; no address format is checked here.
     */
    public void setConnIP(String connIP) {
        this.connIP = connIP;
    }

    public void setConnIndex(String connIndex) {
        this.connIndex = connIndex;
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

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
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

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Whatever is set here, true or false, is written as smart_mode.
     */
    public void setSmartMode(boolean smartMode) {
        this.smartMode = smartMode;
    }

    public void setSp(String sp) {
        this.sp = sp;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setUpdateSource(String updateSource) {
        this.updateSource = updateSource;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Changing this flag has no effect on the written JSON, only on code that reads isUseUdp.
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
