// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.common.AdError (a show-time error).
package com.yandex.mobile.ads.common;

public final class AdError {
    private final String description;

    public AdError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
