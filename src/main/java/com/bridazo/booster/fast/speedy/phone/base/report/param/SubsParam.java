/*
 * Holds one purchase report: the device and app context plus the product, price, order and
 * purchase token details, written by fastjson under the annotated keys. Every field is a String,
 * so flags such as auto_renewing and trial, and the price itself, go out as JSON strings. The
 * constructor sets a default currency, and the caller fills the rest through the setters before
 * serializing.
 */
package com.bridazo.booster.fast.speedy.phone.base.report.param;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Keep leaves the class and its members in place after build-time shrinking, so fastjson can find
 * the no-argument constructor and the accessors.
 */
@Keep
public class SubsParam {
  @JSONField(name = "uuid")
  private String uuid;
  @JSONField(name = "android_sdk")
  private String androidSdk;
  @JSONField(name = "first_install_time")
  private String firstInstallTime;
  @JSONField(name = "last_update_time")
  private String lastUpdateTime;
  @JSONField(name = "sku")
  private String sku;
  /**
   * Price is text, so nothing here rounds or formats it as a number; it is sent exactly as the
   * caller set it.
   */
  @JSONField(name = "price")
  private String price;
  @JSONField(name = "currency")
  private String currency;
  @JSONField(name = "country")
  private String country;
  @JSONField(name = "purchase_token")
  private String purchaseToken;
  @JSONField(name = "order_id")
  private String orderId;
  /**
   * Purchase time is text, so its form is whatever the caller passes, whether a timestamp or a
   * formatted date.
   */
  @JSONField(name = "purchase_time")
  private String purchaseTime;
  /**
   * auto_renewing and trial are Strings, not booleans, so their JSON form depends on the text the
   * caller passes, for example "true" versus "1".
   */
  @JSONField(name = "auto_renewing")
  private String autoRenewing;
  @JSONField(name = "trial")
  private String trial;
  @JSONField(name = "ip")
  private String ip;
  @JSONField(name = "pk")
  private String pk;
  @JSONField(name = "isp")
  private String isp;
  @JSONField(name = "from_page")
  private String fromPage;
  @JSONField(name = "ver")
  private String ver;
  @JSONField(name = "lang")
  private String lang;

  /**
   * Currency starts as "USD", so the currency key is present even when the caller never sets it.
   * setCurrency overwrites it, and passing null drops the key under fastjson's default handling of
   * nulls.
   */
  public SubsParam() {
    currency = "USD";
  }

  public String getAndroidSdk() {
    return androidSdk;
  }

  public String getAutoRenewing() {
    return autoRenewing;
  }

  public String getCountry() {
    return country;
  }

  public String getCurrency() {
    return currency;
  }

  public String getFirstInstallTime() {
    return firstInstallTime;
  }

  public String getFromPage() {
    return fromPage;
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

  public String getOrderId() {
    return orderId;
  }

  public String getPk() {
    return pk;
  }

  public String getPrice() {
    return price;
  }

  public String getPurchaseTime() {
    return purchaseTime;
  }

  public String getPurchaseToken() {
    return purchaseToken;
  }

  public String getSku() {
    return sku;
  }

  public String getTrial() {
    return trial;
  }

  public String getUuid() {
    return uuid;
  }

  public String getVer() {
    return ver;
  }

  public void setAndroidSdk(String androidSdk) {
    this.androidSdk = androidSdk;
  }

  public void setAutoRenewing(String autoRenewing) {
    this.autoRenewing = autoRenewing;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public void setCurrency(String currency) {
    this.currency = currency;
  }

  public void setFirstInstallTime(String firstInstallTime) {
    this.firstInstallTime = firstInstallTime;
  }

  public void setFromPage(String fromPage) {
    this.fromPage = fromPage;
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

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public void setPk(String pk) {
    this.pk = pk;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public void setPurchaseTime(String purchaseTime) {
    this.purchaseTime = purchaseTime;
  }

  public void setPurchaseToken(String purchaseToken) {
    this.purchaseToken = purchaseToken;
  }

  public void setSku(String sku) {
    this.sku = sku;
  }

  public void setTrial(String trial) {
    this.trial = trial;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public void setVer(String ver) {
    this.ver = ver;
  }
}
