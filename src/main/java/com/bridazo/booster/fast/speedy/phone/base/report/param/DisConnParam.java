/*
 * Builds the report sent when a connection ends, written by fastjson under the annotated keys.
 * createFromConnectParam seeds it from the ConnParam of the same connection, carrying over the
 * context and endpoint fields the two classes share. The caller then adds what only a finished
 * session knows: the duration and the tx and rx byte counts. The connect report's outcome fields
 * (result, consume time, error message, index) have no counterpart here and are not copied. As in
 * ConnParam, almost every value is a String, smart_mode is the only boolean written out, and
 * useUdp stays in memory only.
 */
package com.bridazo.booster.fast.speedy.phone.base.report.param;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Keep leaves the class, its factory and its accessors in place after build-time shrinking, so
 * fastjson can reach them by reflection.
 */
@Keep
public class DisConnParam {
  /**
   * Returns a new instance, never the argument itself, and a null connParam throws
   * NullPointerException at the first getter call. Each value is copied by assignment, and since
   * String is immutable the two objects can share them. Later setter calls on either object do not
   * affect the other.
   */
  public static DisConnParam createFromConnectParam(ConnParam connParam) {
    DisConnParam disconnParam = new DisConnParam();

    // Each line copies one field and none reads another, so the order of these calls has no
    // effect. For example, a ConnParam with serverId "7" and connPort "443" yields a report with
    // server_id "7" and conn_port "443", while conn_duration, tx and rx stay null until set.
    disconnParam.setServerId(connParam.getServerId());
    disconnParam.setPk(connParam.getPk());
    disconnParam.setVer(connParam.getVer());
    disconnParam.setLang(connParam.getLang());
    disconnParam.setUuid(connParam.getUuid());
    disconnParam.setIp(connParam.getIp());
    disconnParam.setCountry(connParam.getCountry());
    disconnParam.setIsp(connParam.getIsp());
    disconnParam.setConnType(connParam.getConnType());
    disconnParam.setConnProtocol(connParam.getConnProtocol());
    disconnParam.setConnIP(connParam.getConnIP());
    disconnParam.setConnPort(connParam.getConnPort());
    disconnParam.setConnCountryName(connParam.getConnCountryName());
    disconnParam.setConnPing(connParam.getConnPing());
    disconnParam.setFirstInstallTime(connParam.getFirstInstallTime());
    disconnParam.setLastUpdateTime(connParam.getLastUpdateTime());
    disconnParam.setAndroidSdk(connParam.getAndroidSdk());
    disconnParam.setSessionId(connParam.getSessionId());
    // useUdp is copied even though neither class serializes it, so code holding the disconnect
    // report can still read it through isUseUdp.
    disconnParam.setUseUdp(connParam.isUseUdp());
    disconnParam.setOperator(connParam.getOperator());
    disconnParam.setNetworkType(connParam.getNetworkType());
    disconnParam.setFakeHost(connParam.getFakeHost());
    disconnParam.setSmartMode(connParam.isSmartMode());
    disconnParam.setPhoneModel(connParam.getPhoneModel());
    disconnParam.setPhoneSdk(connParam.getPhoneSdk());
    disconnParam.setTimezone(connParam.getTimezone());
    // create_time is the connect report's value. Call setCreateTime after this factory if the
    // disconnect report needs its own time.
    disconnParam.setCreateTime(connParam.getCreateTime());

    // connDuration, txBytes and rxBytes are left null here. Since fastjson omits null fields by
    // default, those keys are absent unless the caller sets them.
    return disconnParam;
  }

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
   * Uses the same con_protocol spelling as ConnParam, so both reports share one key for the
   * protocol.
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
  /**
   * Duration and byte counts are Strings, so they are sent as JSON strings in whatever units and
   * format the caller produces.
   */
  @JSONField(name = "conn_duration")
  private String connDuration;
  /**
   * The short keys tx and rx differ from the field names txBytes and rxBytes, and the output uses
   * only the keys.
   */
  @JSONField(name = "tx")
  private String txBytes;
  @JSONField(name = "rx")
  private String rxBytes;
  @JSONField(name = "create_time")
  private String createTime;
  @JSONField(name = "android_sdk")
  private String androidSdk;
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
   * A primitive boolean: it defaults to false, is copied from ConnParam by the factory, and is
   * always written.
   */
  @JSONField(name = "smart_mode")
  private boolean smartMode;
  @JSONField(name = "phone_model")
  private String phoneModel;
  @JSONField(name = "phone_sdk")
  private String phoneSdk;
  /**
   * Excluded from the JSON by serialize=false, and filled only by the factory or setUseUdp.
   */
  @JSONField(serialize = false)
  private boolean useUdp;

  public String getAndroidSdk() {
    return androidSdk;
  }

  public String getConnCountryName() {
    return connCountryName;
  }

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

  public String getConnType() {
    return connType;
  }

  public String getCountry() {
    return country;
  }

  public String getCreateTime() {
    return createTime;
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

  public String getRxBytes() {
    return rxBytes;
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

  public String getTxBytes() {
    return txBytes;
  }

  public String getUuid() {
    return uuid;
  }

  public String getVer() {
    return ver;
  }

  public boolean isSmartMode() {
    return smartMode;
  }

  public boolean isUseUdp() {
    return useUdp;
  }

  public void setAndroidSdk(String androidSdk) {
    this.androidSdk = androidSdk;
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

  public void setConnType(String connType) {
    this.connType = connType;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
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

  public void setTimezone(String timezone) {
    this.timezone = timezone;
  }

  public void setTxBytes(String txBytes) {
    this.txBytes = txBytes;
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
