/*
 * Carries one server node: fastjson fills the host, country, naming fields and seven protocol
 * groups, nproxy, tproxy, v3proxy, v4proxy, v5proxy, vproxy and yproxy, each made of a key string,
 * an int mode and a port list. Four maps marked serialize = false, templateMap, protocolConfigMap,
 * singboxPortMap and modeConfigMap, sit beside the parsed fields. They start empty, nothing in
 * this class fills them, and their getters hand out the live maps, so other code builds them up in
 * place. inflateCountryFlag turns the country into an icon, with a default image as fallback.
 */
package com.mirarex.vpn.allconnect.bean;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;

import app.flags.CountryFlags;
import app.template.TemplateConfigDetail;

import com.alibaba.fastjson.annotation.JSONField;
import com.mirarex.vpn.allconnect.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * to handler every node config etc .
 */
@Keep
public class NodeBean {
    /**
     * The JSON key alisa_name must match the server's spelling exactly; if it does not, this field
     * stays null.
     */
    @JSONField(name = "alisa_name")
    private String alisaName;
    /**
     * List of strings from the auto key; it is null when the key is absent, so check it before
     * iterating.
     */
    @JSONField(name = "auto")
    private List<String> auto;
    @JSONField(name = "country")
    private String country;
    @JSONField(name = "host")
    private String host;
    @JSONField(name = "location_name")
    private String locationName;
    @JSONField(name = "nproxy_key")
    private String nproxyKey;
    /**
     * Each mode int reads 0 when its key is missing, so a real 0 cannot be told apart from an
     * absent value. The same holds for every mode field below.
     */
    @JSONField(name = "nproxy_mode")
    private int nproxyMode;
    /**
     * Each port list is stored as given, with no copy or range check. A missing key leaves the
     * list null, and a null element would throw when unboxed to int.
     */
    @JSONField(name = "nproxy_port")
    private List<Integer> nproxyPort;
    @JSONField(name = "proxy_self")
    private int proxySelf;
    @JSONField(name = "server_id")
    private String serverId;
    @JSONField(name = "tproxy_key")
    private String tproxyKey;
    @JSONField(name = "tproxy_mode")
    private int tproxyMode;
    @JSONField(name = "tproxy_port")
    private List<Integer> tproxyPort;
    @JSONField(name = "v3proxy_key")
    private String v3proxyKey;
    @JSONField(name = "v3proxy_mode")
    private int v3proxyMode;
    @JSONField(name = "v3proxy_port")
    private List<Integer> v3proxyPort;
    @JSONField(name = "v4proxy_key")
    private String v4proxyKey;
    @JSONField(name = "v4proxy_mode")
    private int v4proxyMode;
    @JSONField(name = "v4proxy_port")
    private List<Integer> v4proxyPort;
    @JSONField(name = "v5proxy_key")
    private String v5proxyKey;
    @JSONField(name = "v5proxy_mode")
    private int v5proxyMode;
    @JSONField(name = "v5proxy_port")
    private List<Integer> v5proxyPort;
    @JSONField(name = "vproxy_key")
    private String vproxyKey;
    @JSONField(name = "vproxy_mode")
    private int vproxyMode;
    @JSONField(name = "vproxy_port")
    private List<Integer> vproxyPort;
    @JSONField(name = "yproxy_key")
    private String yproxyKey;
    @JSONField(name = "yproxy_mode")
    private int yproxyMode;
    @JSONField(name = "yproxy_port")
    private List<Integer> yproxyPort;
    /**
     * 延迟参数
     */
    @JSONField(serialize = false)
    private long delay = 1000;

    /**
     * Starts as an empty HashMap so callers can put entries into it at once. setTemplateMap can
     * replace it, even with null, and getTemplateMap then returns null.
     */
    @JSONField(serialize = false)
    private Map<String, String> templateMap = new HashMap<>();

    // 以下解析后格式化的字段

    @JSONField(serialize = false)
    private Map<String, String> protocolConfigMap = new HashMap<>();
    /**
     * Maps a string key to an Integer port. Entries can only be added through the reference from
     * getSingboxPortMap or by swapping the whole map with setSingboxPortMap, since nothing in this
     * class writes to it.
     */
    @JSONField(serialize = false)
    private Map<String, Integer> singboxPortMap = new HashMap<>();
    /**
     * Maps a string key to a TemplateConfigDetail; like the other maps above it starts empty and
     * is left out of JSON output.
     */
    @JSONField(serialize = false)
    private Map<String, TemplateConfigDetail> modeConfigMap = new HashMap<>();

    /**
     * 兼容的协议模式的集合 .
     */
    public Map<String, TemplateConfigDetail> getModeConfigMap() {
        return modeConfigMap;
    }

    public String getAlisaName() {
        return alisaName;
    }

    public List<String> getAuto() {
        return auto;
    }

    public String getCountry() {
        return country;
    }

    @DrawableRes
    public int getCountryFlagResId() {
        return CountryFlags.getFlagResourceId(country);
    }

    /**
     * Starts at 1000, as set in the declaration, and changes only through setDelay; it is left out
     * of JSON output.
     */
    public long getDelay() {
        return delay;
    }

    public String getHost() {
        return host;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getNproxyKey() {
        return nproxyKey;
    }

    public int getNproxyMode() {
        return nproxyMode;
    }

    public List<Integer> getNproxyPort() {
        return nproxyPort;
    }

    /**
     * Returns the live map, not a copy, so a caller's writes land in this node.
     */
    public Map<String, String> getProtocolConfigMap() {
        return protocolConfigMap;
    }

    public int getProxySelf() {
        return proxySelf;
    }

    public String getServerId() {
        return serverId;
    }

    /**
     * sing box 需要开的端口组
     */
    public Map<String, Integer> getSingboxPortMap() {
        return singboxPortMap;
    }

    public Map<String, String> getTemplateMap() {
        return templateMap;
    }

    public String getTproxyKey() {
        return tproxyKey;
    }

    public int getTproxyMode() {
        return tproxyMode;
    }

    public List<Integer> getTproxyPort() {
        return tproxyPort;
    }

    public String getV3proxyKey() {
        return v3proxyKey;
    }

    public int getV3proxyMode() {
        return v3proxyMode;
    }

    public List<Integer> getV3proxyPort() {
        return v3proxyPort;
    }

    public String getV4proxyKey() {
        return v4proxyKey;
    }

    public int getV4proxyMode() {
        return v4proxyMode;
    }

    public List<Integer> getV4proxyPort() {
        return v4proxyPort;
    }

    public String getV5proxyKey() {
        return v5proxyKey;
    }

    public int getV5proxyMode() {
        return v5proxyMode;
    }

    public List<Integer> getV5proxyPort() {
        return v5proxyPort;
    }

    public String getVproxyKey() {
        return vproxyKey;
    }

    public int getVproxyMode() {
        return vproxyMode;
    }

    public List<Integer> getVproxyPort() {
        return vproxyPort;
    }

    public String getYproxyKey() {
        return yproxyKey;
    }

    public int getYproxyMode() {
        return yproxyMode;
    }

    public List<Integer> getYproxyPort() {
        return yproxyPort;
    }

    /**
     * @see NodeBean#getCountryFlagResId()
     */
    public void inflateCountryFlag(ImageView imageView) {
        // Unlike LocationBean there is no auto-select branch: the country flag is tried first, and
        // any exception from the lookup or from setImageResource puts default_flag in its place.
        try {
            imageView.setImageResource(getCountryFlagResId());
        } catch (Exception e) {
            e.printStackTrace();
            imageView.setImageResource(R.drawable.default_flag);
        }

    }

    /**
     * Setters from here on store the given reference as is, so lists and maps passed in are shared
     * with the caller, and a later change on either side is seen by both.
     */
    public void setAlisaName(String alisaName) {
        this.alisaName = alisaName;
    }

    public void setAuto(List<String> auto) {
        this.auto = auto;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    /**
     * Replacing this map drops every entry added through getModeConfigMap, and passing null makes
     * later getModeConfigMap calls return null.
     */
    public void setModeConfigMap(Map<String, TemplateConfigDetail> modeConfigMap) {
        this.modeConfigMap = modeConfigMap;
    }

    public void setNproxyKey(String nproxyKey) {
        this.nproxyKey = nproxyKey;
    }

    public void setNproxyMode(int nproxyMode) {
        this.nproxyMode = nproxyMode;
    }

    public void setNproxyPort(List<Integer> nproxyPort) {
        this.nproxyPort = nproxyPort;
    }

    public void setProtocolConfigMap(Map<String, String> protocolConfigMap) {
        this.protocolConfigMap = protocolConfigMap;
    }

    public void setProxySelf(int proxySelf) {
        this.proxySelf = proxySelf;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setSingboxPortMap(Map<String, Integer> singboxPortMap) {
        this.singboxPortMap = singboxPortMap;
    }

    public void setTemplateMap(Map<String, String> templateMap) {
        this.templateMap = templateMap;
    }

    public void setTproxyKey(String tproxyKey) {
        this.tproxyKey = tproxyKey;
    }

    public void setTproxyMode(int tproxyMode) {
        this.tproxyMode = tproxyMode;
    }

    public void setTproxyPort(List<Integer> tproxyPort) {
        this.tproxyPort = tproxyPort;
    }

    public void setV3proxyKey(String v3proxyKey) {
        this.v3proxyKey = v3proxyKey;
    }

    public void setV3proxyMode(int v3proxyMode) {
        this.v3proxyMode = v3proxyMode;
    }

    public void setV3proxyPort(List<Integer> v3proxyPort) {
        this.v3proxyPort = v3proxyPort;
    }

    public void setV4proxyKey(String v4proxyKey) {
        this.v4proxyKey = v4proxyKey;
    }

    public void setV4proxyMode(int v4proxyMode) {
        this.v4proxyMode = v4proxyMode;
    }

    public void setV4proxyPort(List<Integer> v4proxyPort) {
        this.v4proxyPort = v4proxyPort;
    }

    public void setV5proxyKey(String v5proxyKey) {
        this.v5proxyKey = v5proxyKey;
    }

    public void setV5proxyMode(int v5proxyMode) {
        this.v5proxyMode = v5proxyMode;
    }

    public void setV5proxyPort(List<Integer> v5proxyPort) {
        this.v5proxyPort = v5proxyPort;
    }

    public void setVproxyKey(String vproxyKey) {
        this.vproxyKey = vproxyKey;
    }

    public void setVproxyMode(int vproxyMode) {
        this.vproxyMode = vproxyMode;
    }

    public void setVproxyPort(List<Integer> vproxyPort) {
        this.vproxyPort = vproxyPort;
    }

    public void setYproxyKey(String yproxyKey) {
        this.yproxyKey = yproxyKey;
    }

    public void setYproxyMode(int yproxyMode) {
        this.yproxyMode = yproxyMode;
    }

    public void setYproxyPort(List<Integer> yproxyPort) {
        this.yproxyPort = yproxyPort;
    }

    /**
     * Prints only serverId, locationName and host under short keys, leaving out the protocol keys
     * and ports.
     */
    @Override
    public String toString() {
        return "nb{" + "sid='" + serverId + '\'' + ", ln='" + locationName + '\'' + ", h='" + host + '\'' + '}';
    }
}
