/*
 * Holds the startup reply that fastjson maps from snake-case keys onto these fields: version
 * limits, a ping value, update and promo data, the protocol map and the locations split into vip
 * and free lists. Keys missing from the JSON leave ints at 0 and objects at null, so callers must
 * check getUpdateBean, getProtocols, getPromoList or getLocation before using the result.
 */
package com.mirarex.vpn.allconnect.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.mirarex.vpn.allconnect.bean.promo.PromoBean;
import com.mirarex.vpn.allconnect.bean.update.UpdateBean;

import java.util.List;
import java.util.Map;

@Keep
 public  class InitResponse {
    @JSONField(name = "ret_code")
    private int retCode;
    @JSONField(name = "min_version")
    private int minVersion;
    @JSONField(name = "suggest_version")
    private int suggestVersion;
    @JSONField(name = "ping")
    private int ping;
    @JSONField(name = "app_update")
    private UpdateBean updateBean;
    @JSONField(name = "protocols")
    private Map<String, List<String>> protocols;
    @JSONField(name = "promote_list")
    private List<PromoBean> promoList;
    @JSONField(name = "location")
    private LocationDTO location;

    public LocationDTO getLocation() {
        return location;
    }

    public int getMinVersion() {
        return minVersion;
    }

    public int getPing() {
        return ping;
    }

    public List<PromoBean> getPromoList() {
        return promoList;
    }

    public Map<String, List<String>> getProtocols() {
        return protocols;
    }

    public int getRetCode() {
        return retCode;
    }

    public int getSuggestVersion() {
        return suggestVersion;
    }

    public UpdateBean getUpdateBean() {
        return updateBean;
    }

    public void setLocation(LocationDTO location) {
        this.location = location;
    }

    public void setMinVersion(int minVersion) {
        this.minVersion = minVersion;
    }

    public void setPing(int ping) {
        this.ping = ping;
    }

    public void setPromoList(List<PromoBean> promoList) {
        this.promoList = promoList;
    }

    public void setProtocols(Map<String, List<String>> protocols) {
        this.protocols = protocols;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public void setSuggestVersion(int suggestVersion) {
        this.suggestVersion = suggestVersion;
    }

    public void setUpdateBean(UpdateBean updateBean) {
        this.updateBean = updateBean;
    }

    /**
     * Nested type for the location object: vip and free hold two separate lists of LocationBean,
     * and either list stays null if its key is missing.
     */
    @Keep
    public static class LocationDTO {
        @JSONField(name = "vip")
        private List<LocationBean> vip;
        @JSONField(name = "free")
        private List<LocationBean> free;

        /**
         * These getters and setters pass list references straight through, so a change to a
         * returned list changes this object.
         */
        public List<LocationBean> getFree() {
            return free;
        }

        public List<LocationBean> getVip() {
            return vip;
        }

        public void setFree(List<LocationBean> free) {
            this.free = free;
        }

        public void setVip(List<LocationBean> vip) {
            this.vip = vip;
        }
    }
}
