/*
 * Holds one app configuration entry that fastjson reads from JSON. Each @JSONField name maps a
 * snake_case key such as package_name onto a camelCase field through its getter and setter pair.
 * UpdateBean nests one of these under app_config.
 */
package com.mirarex.vpn.allconnect.bean.update;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class AppConfigBean {

    @JSONField(name = "big_image")
    private String bigImage;

    @JSONField(name = "btn")
    private String btn;

    @JSONField(name = "desc")
    private String desc;

    @JSONField(name = "icon")
    private String icon;

    @JSONField(name = "package_name")
    private String packageName;

    /**
     * Status is a boxed Integer, so a response without the status key leaves it null; unboxing it
     * to int in a caller would then throw NullPointerException.
     */
    @JSONField(name = "status")
    private Integer status;

    @JSONField(name = "title")
    private String title;

    public String getBigImage() {
        return this.bigImage;
    }

    public String getBtn() {
        return this.btn;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public Integer getStatus() {
        return this.status;
    }

    public String getTitle() {
        return this.title;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public void setBtn(String btn) {
        this.btn = btn;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
