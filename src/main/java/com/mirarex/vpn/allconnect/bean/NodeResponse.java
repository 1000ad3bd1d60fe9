/*
 * Holds a node-list reply: fastjson fills a return code, a tunnel wait value, an update time,
 * three test settings and the list of NodeBean entries, and each setter stores what it is given.
 */
package com.mirarex.vpn.allconnect.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class NodeResponse {
    @JSONField(name = "ret_code")
    private int retCode;
    @JSONField(name = "tunnel_wait")
    private int tunnelWait;
    /**
     * This is a boxed Long, unlike the int fields: a missing update_time leaves it null rather
     * than 0, so unboxing getUpdateTime without a null check throws NullPointerException.
     */
    @JSONField(name = "update_time")
    private Long updateTime;
    /**
     * The three test values stay 0 if their keys are missing.
     */
    @JSONField(name = "test_threshold")
    private int testThreshold;
    @JSONField(name = "test_round")
    private int testRound;
    @JSONField(name = "test_timeout")
    private int testTimeout;
    /**
     * Null when the nodes key is absent and empty when the server sends an empty array, so callers
     * need to handle both cases before iterating.
     */
    @JSONField(name = "nodes")
    private List<NodeBean> nodes;

    public List<NodeBean> getNodes() {
        return nodes;
    }

    public int getRetCode() {
        return retCode;
    }

    public int getTestRound() {
        return testRound;
    }

    public int getTestThreshold() {
        return testThreshold;
    }

    public int getTestTimeout() {
        return testTimeout;
    }

    public int getTunnelWait() {
        return tunnelWait;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setNodes(List<NodeBean> nodes) {
        this.nodes = nodes;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public void setTestRound(int testRound) {
        this.testRound = testRound;
    }

    public void setTestThreshold(int testThreshold) {
        this.testThreshold = testThreshold;
    }

    public void setTestTimeout(int testTimeout) {
        this.testTimeout = testTimeout;
    }

    public void setTunnelWait(int tunnelWait) {
        this.tunnelWait = tunnelWait;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
