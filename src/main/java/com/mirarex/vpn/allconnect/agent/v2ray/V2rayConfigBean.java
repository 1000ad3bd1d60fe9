/*
 * Holds one set of connection settings as plain fields that fastjson fills from, and writes back
 * to, a JSON object whose keys are given by each @JSONField name. So the JSON key, not the Java
 * field name, is what must match the payload. Every field has only a plain getter and setter, with
 * no validation or derived state. A key missing from the JSON leaves its field at the Java
 * default.
 */
package com.mirarex.vpn.allconnect.agent.v2ray;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class V2rayConfigBean {
    /**
     * Key names are matched literally, so editing a name value changes which JSON key is read and
     * written even though the Java field stays the same.
     */
    @JSONField(name = "add")
    private String add;
    @JSONField(name = "aid")
    private String aid;
    @JSONField(name = "fp")
    private String fp;

    @JSONField(name = "id")
    private String id;
    @JSONField(name = "net")
    private String net;
    @JSONField(name = "path")
    private String path;
    /**
     * The port is carried as text exactly as received; callers must parse it themselves, and a
     * non-numeric value is not rejected here.
     */
    @JSONField(name = "port")
    private String port;
    @JSONField(name = "ps")
    private String ps;
    @JSONField(name = "scy")
    private String scy;
    @JSONField(name = "sni")
    private String sni;
    @JSONField(name = "tls")
    private String tls;
    @JSONField(name = "type")
    private String type;
    @JSONField(name = "v")
    private String v;
    /**
     * Set to false explicitly, so a payload without mux_enabled leaves this flag off.
     */
    @JSONField(name = "mux_enabled")
    private boolean muxEnabled = false;
    /**
     * Stays 0 when mux_concurrency is absent, because there is no initializer.
     */
    @JSONField(name = "mux_concurrency")
    private int muxConcurrency;

    /**
     * Defaults to off like muxEnabled; the three fragment_ strings below are stored as given and
     * are not checked against this flag.
     */
    @JSONField(name = "fragment_enabled")
    private boolean fragmentEnabled = false;
    @JSONField(name = "fragment_length")
    private String fragmentLength;
    @JSONField(name = "fragment_interval")
    private String fragmentInterval;
    @JSONField(name = "fragment_packets")
    private String fragmentPackets;
    @JSONField(name = "host")
    private String host;

    public String getAdd() {
        return add;
    }

    public String getAid() {
        return aid;
    }

    public String getFp() {
        return fp;
    }

    public String getFragmentInterval() {
        return fragmentInterval;
    }

    public String getFragmentLength() {
        return fragmentLength;
    }

    public String getFragmentPackets() {
        return fragmentPackets;
    }

    public String getHost() {
        return host;
    }

    public String getId() {
        return id;
    }

    public int getMuxConcurrency() {
        return muxConcurrency;
    }

    public String getNet() {
        return net;
    }

    public String getPath() {
        return path;
    }

    public String getPort() {
        return port;
    }

    public String getPs() {
        return ps;
    }

    public String getScy() {
        return scy;
    }

    public String getSni() {
        return sni;
    }

    public String getTls() {
        return tls;
    }

    public String getType() {
        return type;
    }

    public String getV() {
        return v;
    }

    public boolean isFragmentEnabled() {
        return fragmentEnabled;
    }

    public boolean isMuxEnabled() {
        return muxEnabled;
    }

    public void setAdd(String add) {
        this.add = add;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setFp(String fp) {
        this.fp = fp;
    }

    public void setFragmentEnabled(boolean fragmentEnabled) {
        this.fragmentEnabled = fragmentEnabled;
    }

    public void setFragmentInterval(String fragmentInterval) {
        this.fragmentInterval = fragmentInterval;
    }

    public void setFragmentLength(String fragmentLength) {
        this.fragmentLength = fragmentLength;
    }

    public void setFragmentPackets(String fragmentPackets) {
        this.fragmentPackets = fragmentPackets;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMuxConcurrency(int muxConcurrency) {
        this.muxConcurrency = muxConcurrency;
    }

    public void setMuxEnabled(boolean muxEnabled) {
        this.muxEnabled = muxEnabled;
    }

    public void setNet(String net) {
        this.net = net;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setPs(String ps) {
        this.ps = ps;
    }

    public void setScy(String scy) {
        this.scy = scy;
    }

    public void setSni(String sni) {
        this.sni = sni;
    }

    public void setTls(String tls) {
        this.tls = tls;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setV(String v) {
        this.v = v;
    }
}
