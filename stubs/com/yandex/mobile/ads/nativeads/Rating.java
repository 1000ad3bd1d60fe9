// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.nativeads.Rating (a view that shows the ad's rating).
package com.yandex.mobile.ads.nativeads;

public interface Rating {
    void setRating(Float rating);

    Float getRating();
}
