/*
 * Top level of an update response: fastjson fills the nested app_config object and the app_status
 * code.
 */
package com.mirarex.vpn.allconnect.bean.update;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class UpdateBean {
    @JSONField(name = "app_config")
    private AppConfigBean appConfig;

    /**
     * A primitive int, so a missing app_status key reads as 0, unlike the nullable status inside
     * AppConfigBean.
     */
    @JSONField(name = "app_status")
    private int appStatus;

    public AppConfigBean getAppConfig() {
        return this.appConfig;
    }

    public int getAppStatus() {
        return this.appStatus;
    }

    public void setAppConfig(AppConfigBean appConfig) {
        this.appConfig = appConfig;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
