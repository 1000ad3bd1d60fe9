package com.bumptech.glide;

import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.mirarex.vpn.base.bean.IPBean;

import prefs.secure.PrefsStore;

/**
 * The app's own helpers under this library package name (not Glide code). prefs() is the app's
 * preference store.
 */
public final class AppHelpers {

    private AppHelpers() {
    }

    public static SharedPreferences prefs() {
        return PrefsStore.instance.getPrefs();
    }

    /** Parses an ipinfo.io answer. */
    public static IPBean parseIpBean(String json) {
        return JSON.parseObject(json, IPBean.class);
    }
}
