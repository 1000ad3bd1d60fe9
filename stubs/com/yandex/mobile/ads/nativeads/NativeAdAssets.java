// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.nativeads.NativeAdAssets.
// The setters exist for tests, which hand the assets to NativeAdLoader.setNextAssets.
package com.yandex.mobile.ads.nativeads;

public final class NativeAdAssets {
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

    public NativeAdAssets setAge(String v) { age = v; return this; }
    public NativeAdAssets setBody(String v) { body = v; return this; }
    public NativeAdAssets setCallToAction(String v) { callToAction = v; return this; }
    public NativeAdAssets setDomain(String v) { domain = v; return this; }
    public NativeAdAssets setPrice(String v) { price = v; return this; }
    public NativeAdAssets setReviewCount(String v) { reviewCount = v; return this; }
    public NativeAdAssets setSponsored(String v) { sponsored = v; return this; }
    public NativeAdAssets setTitle(String v) { title = v; return this; }
    public NativeAdAssets setWarning(String v) { warning = v; return this; }
    public NativeAdAssets setRating(Float v) { rating = v; return this; }
    public NativeAdAssets setFavicon(NativeAdImage v) { favicon = v; return this; }
    public NativeAdAssets setIcon(NativeAdImage v) { icon = v; return this; }
    public NativeAdAssets setImage(NativeAdImage v) { image = v; return this; }
}
