// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.rewarded.Reward (its callers read no member).
package com.yandex.mobile.ads.rewarded;

public interface Reward {
}
