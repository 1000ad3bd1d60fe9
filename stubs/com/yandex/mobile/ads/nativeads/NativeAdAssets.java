// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.nativeads.NativeAdAssets.
package com.yandex.mobile.ads.nativeads;

public final class NativeAdAssets {
    /**
     * Nothing sets these fields, so every getter returns null; the SDK fills them from the ad.
     */
    private String age, body, callToAction, domain, price, reviewCount, sponsored, title, warning;
    private Float rating;
    private NativeAdImage favicon, icon, image;

    public String getAge() { return age; }
    public String getBody() { return body; }
    public String getCallToAction() { return callToAction; }
    public String getDomain() { return domain; }
    public String getPrice() { return price; }
    public String getReviewCount() { return reviewCount; }
    public String getSponsored() { return sponsored; }
    public String getTitle() { return title; }
    public String getWarning() { return warning; }
    public Float getRating() { return rating; }
    public NativeAdImage getFavicon() { return favicon; }
    public NativeAdImage getIcon() { return icon; }
    public NativeAdImage getImage() { return image; }
}
