package com.bumptech.glide;

import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.mirarex.vpn.base.bean.IPBean;

import prefs.secure.PrefsStore;

/**
 * The app's own helpers that the shrinker placed under this library package name (not Glide
 * code). A() is the app's preference store.
 */
public final class c {

    private c() {
    }

    public static SharedPreferences A() {
        return PrefsStore.instance.getPrefs();
    }

    /** Parses an ipinfo.io answer. */
    public static IPBean P(String json) {
        return JSON.parseObject(json, IPBean.class);
    }
}
