// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.common.AdTheme.
package com.yandex.mobile.ads.common;

public enum AdTheme { LIGHT, DARK }
