/*
 * EventBus message carrying the id of the ad place whose load succeeded; a matching, loading
 * LangNativeAdView then shows the cached ad.
 */
package com.bridazo.booster.fast.speedy.phone.ads.event;

import androidx.annotation.Keep;

@Keep
public class LoadAdsSuccessEvent {

  public String adPlaceId;

  public LoadAdsSuccessEvent(String adPlaceId) {
    this.adPlaceId = adPlaceId;
  }

  public String getAdPlaceId() {
    return adPlaceId;
  }

  public void setAdPlaceId(String adPlaceId) {
    this.adPlaceId = adPlaceId;
  }
}
