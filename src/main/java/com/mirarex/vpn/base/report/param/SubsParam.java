/*
 * Carries one subscription purchase report. It holds app and device details, price and currency,
 * trial and auto-renewing flags, order id, purchase token, sku, install and update times, purchase
 * time, and the page the subscription screen was opened from. Every value is a String, so numbers,
 * flags and timestamps must arrive already formatted by whoever fills the object. fastjson writes
 * annotated fields under their snake_case names and the rest under their Java property names, such
 * as uuid, pk, ver and price. @Keep protects the members from code shrinking, which
 * reflection-based serialization depends on.
 */
package com.mirarex.vpn.base.report.param;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class SubsParam {

    /**
     * uuid
     */
    private String uuid;

    /**
     * 唯一标识
     */
    private String pk;

    /**
     * Android sdk版本
     */
    @JSONField(name = "android_sdk")
    private String androidSdk;

    /**
     * app版本
     */
    private String ver;

    /**
     * 提交订单价格
     */
    private String price;

    /**
     * 货币 默认USD
     */
    private String currency = "USD";

    /**
     * 是否在免费试用期
     */
    private String trial;

    /**
     * 订单id
     */
    @JSONField(name = "order_id")

    private String orderId;

    /**
     * 购买用的token
     */
    @JSONField(name = "purchase_token")
    private String purchaseToken;

    /**
     * sku
     */
    private String sku;

    /**
     * 语言
     */
    private String lang;

    /**
     * isp
     */
    private String isp;

    /**
     * Ip
     */
    private String ip;


    /**
     * No annotation, so the JSON key is the property name "country", as for the other unannotated
     * fields.
     */
    private String country;

    /**
     * 首次安装时间
     */
    @JSONField(name = "first_install_time")
    private String firstInstallTime;

    /**
     * 最终更新时间
     */
    @JSONField(name = "last_update_time")
    private String lastUpdateTime;

    /**
     * 从哪一个页面打开的订阅页
     */
    @JSONField(name = "from_page")
    private String fromPage;

    /**
     * 自动续订标记
     */
    @JSONField(name = "auto_renewing")
    private String autoRenewing;

    /**
     * 购买时间
     */
    @JSONField(name = "purchase_time")
    private String purchaseTime;


    public String getAndroidSdk() {
        return androidSdk;
    }

    public String getAutoRenewing() {
        return autoRenewing;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Returns "USD" unless setCurrency changed it. Setting null leaves the field null, and
     * fastjson's defaults then leave the key out.
     */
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

    /**
     * Serialized as "order_id"; the annotation still applies to the field even though a blank line
     * separates them.
     */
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

    /**
     * trial is a String with no fixed values defined here, so its format is whatever the caller
     * stores.
     */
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
