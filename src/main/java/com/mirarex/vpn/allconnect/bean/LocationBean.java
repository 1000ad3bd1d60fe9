/*
 * Describes one selectable location: fastjson fills the fields named by JSON keys, while vip,
 * delay, autoSelect and currentSelect are marked serialize = false and never appear in JSON
 * output. inflateCountryFlag turns the country code, or the auto-select flag, into an icon on an
 * ImageView, and shows a default image if anything throws.
 */
package com.mirarex.vpn.allconnect.bean;

import app.flags.CountryFlags;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.mirarex.vpn.allconnect.R;

@Keep
public class LocationBean {
    @JSONField(name = "country_code")
    private String countryCode;
    @JSONField(name = "info")
    private String info;
    @JSONField(name = "location_name")
    private String locationName;
    @JSONField(name = "location_id")
    private String locationId;
    @JSONField(name = "node_type")
    private String nodeType;
    /**
     * 区分vip - 免费节点
     */
    @JSONField(serialize = false)
    private boolean vip;
    /**
     * 延迟参数
     */
    @JSONField(serialize = false)
    private long delay = 1000;

    /**
     * When true, inflateCountryFlag shows default_flag instead of the country's flag, whatever
     * countryCode holds.
     */
    @JSONField(serialize = false)
    private boolean autoSelect;

    @JSONField(name = "ping_addr")
    private String pingAddr;

    /**
     * 是否当前正在使用的选择
     */
    @JSONField(serialize = false)
    private boolean currentSelect;

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * Delegates to CountryFlags with countryCode; inflateCountryFlag catches any exception from
     * this lookup or from setImageResource.
     */
    @DrawableRes
    public int getCountryFlagResId() {
        return CountryFlags.getFlagResourceId(countryCode);
    }

    /**
     * Returns 1000 until setDelay is called, since that is the field's starting value.
     */
    public long getDelay() {
        return delay;
    }

    public String getInfo() {
        return info;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getNodeType() {
        return nodeType;
    }

    public String getPingAddr() {
        return pingAddr;
    }

    /**
     * @see NodeBean#inflateCountryFlag(ImageView)
     * have the almost code .
     */
    public void inflateCountryFlag(ImageView icon) {
        // The catch covers both branches, so a failed lookup or a bad resource id still leaves the
        // view showing default_flag instead of passing the exception to the caller.
        try {
            if (autoSelect) {
                icon.setImageResource(R.drawable.default_flag);
            } else {
                icon.setImageResource(getCountryFlagResId());
            }
        } catch (Exception e) {
            e.printStackTrace();
            icon.setImageResource(R.drawable.default_flag);
        }
    }

    public boolean isAutoSelect() {
        return autoSelect;
    }

    public boolean isCurrentSelect() {
        return currentSelect;
    }

    public boolean isVip() {
        return vip;
    }

    /**
     * In this class only inflateCountryFlag reads the flag, so set it before inflating the icon;
     * the image is not refreshed when the flag changes later.
     */
    public void setAutoSelect(boolean autoSelect) {
        this.autoSelect = autoSelect;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCurrentSelect(boolean currentSelect) {
        this.currentSelect = currentSelect;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    public void setPingAddr(String pingAddr) {
        this.pingAddr = pingAddr;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    /**
     * Prints only locationName, nodeType and countryCode, leaving out the id, info, ping address
     * and the flag fields.
     */
    @Override
    public String toString() {
        return "LocationBean{" +
                "locationName='" + locationName + '\'' +
                ", nodeType='" + nodeType + '\'' +
                ", countryCode='" + countryCode + '\'' +
                '}';
    }
}
