// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.common.AdRequestConfiguration and its Builder.
package com.yandex.mobile.ads.common;

public final class AdRequestConfiguration {
    private final String adUnitId;
    private final AdTheme preferredTheme;

    private AdRequestConfiguration(Builder builder) {
        adUnitId = builder.adUnitId;
        preferredTheme = builder.preferredTheme;
    }

    /**
     * This stub sets only the theme, while Yandex's builder also takes age and location.
     */
    public static final class Builder {
        private final String adUnitId;
        private AdTheme preferredTheme;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder setPreferredTheme(AdTheme theme) {
            preferredTheme = theme;
            return this;
        }

        public AdRequestConfiguration build() {
            return new AdRequestConfiguration(this);
        }
    }
}
