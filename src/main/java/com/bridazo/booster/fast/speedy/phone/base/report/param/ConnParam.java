/*
 * Collects one connection attempt report: app and device context, the chosen server endpoint, and
 * the outcome with its timing and error text, all written by fastjson under the annotated
 * snake_case keys. Most values are Strings, so ports, pings and times go out as JSON strings, and
 * smart_mode is the one boolean in the output. A caller fills it through the setters.
 * DisConnParam.createFromConnectParam later reads it back to seed the matching disconnect report,
 * so the fields the two classes share must stay in step.
 */
package com.bridazo.booster.fast.speedy.phone.base.report.param;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Keep leaves the class and its members in place after build-time shrinking, so fastjson can still
 * find them reflectively.
 */
@Keep
public class ConnParam {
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
   * The JSON key is con_protocol with one n, unlike the field name and the other conn_ keys.
   * DisConnParam writes the same spelling, so change both or neither.
   */
  @JSONField(name = "con_protocol")
  private String connProtocol;
  /**
   * The field is connIP with getter getConnIP, while AdEventParam spells it connIp; both reach the
   * JSON as conn_ip.
   */
  @JSONField(name = "conn_ip")
  private String connIP;
  @JSONField(name = "conn_port")
  private String connPort;
  @JSONField(name = "conn_country_name")
  private String connCountryName;
  /**
   * Ping is kept as text, so whatever format the caller produces is sent unchanged, with no
   * parsing or range check here.
   */
  @JSONField(name = "conn_ping")
  private String connPing;
  /**
   * Result, consume time, error message and index exist only on this class. createFromConnectParam
   * does not copy them, so a disconnect report built from it never carries them.
   */
  @JSONField(name = "conn_result")
  private String connResult;
  @JSONField(name = "conn_consume_time")
  private String connConsumeTime;
  @JSONField(name = "error_msg")
  private String errorMsg;
  /**
   * create_time is copied as-is into the disconnect report, so both reports carry the same value
   * unless the caller sets a new one on the copy.
   */
  @JSONField(name = "create_time")
  private String createTime;
  @JSONField(name = "conn_index")
  private String connIndex;
  @JSONField(name = "android_sdk")
  private String androidSdk;
  /**
   * Copied into the disconnect report, so both records carry the same session_id.
   */
  @JSONField(name = "session_id")
  private String sessionId;
  @JSONField(name = "last_update_time")
  private String lastUpdateTime;
  @JSONField(name = "first_install_time")
  private String firstInstallTime;
  @JSONField(name = "operator")
  private String operator;
  @JSONField(name = "network_type")
  private String networkType;
  @JSONField(name = "fake_host")
  private String fakeHost;
  @JSONField(name = "timezone")
  private String timezone;
  /**
   * A primitive, so it defaults to false and is always written as true or false, never omitted
   * like an unset String.
   */
  @JSONField(name = "smart_mode")
  private boolean smartMode;
  @JSONField(name = "phone_model")
  private String phoneModel;
  @JSONField(name = "phone_sdk")
  private String phoneSdk;
  /**
   * serialize=false keeps this flag out of the JSON. It lives only in memory and is copied to
   * DisConnParam, where it is excluded too.
   */
  @JSONField(serialize = false)
  private boolean useUdp;

  public String getAndroidSdk() {
    return androidSdk;
  }

  public String getConnConsumeTime() {
    return connConsumeTime;
  }

  public String getConnCountryName() {
    return connCountryName;
  }

  public String getConnIP() {
    return connIP;
  }

  public String getConnIndex() {
    return connIndex;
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

  public String getErrorMsg() {
    return errorMsg;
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

  public String getPhoneSdk() {
    return phoneSdk;
  }

  public String getPk() {
    return pk;
  }

  public String getServerId() {
    return serverId;
  }

  public String getSessionId() {
    return sessionId;
  }

  public String getTimezone() {
    return timezone;
  }

  public String getUuid() {
    return uuid;
  }

  public String getVer() {
    return ver;
  }

  /**
   * isSmartMode and isUseUdp follow the is prefix of boolean bean getters, which fastjson matches
   * to these fields.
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

  public void setConnConsumeTime(String connConsumeTime) {
    this.connConsumeTime = connConsumeTime;
  }

  public void setConnCountryName(String connCountryName) {
    this.connCountryName = connCountryName;
  }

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

  public void setPhoneSdk(String phoneSdk) {
    this.phoneSdk = phoneSdk;
  }

  public void setPk(String pk) {
    this.pk = pk;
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

  public void setTimezone(String timezone) {
    this.timezone = timezone;
  }

  public void setUseUdp(boolean useUdp) {
    this.useUdp = useUdp;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public void setVer(String ver) {
    this.ver = ver;
  }
}
