// Stand-in for Bigo Ads sg.bigo.ads.api.NativeAd (the assets a binder reads, and destroy).
package sg.bigo.ads.api;

public final class NativeAd {
    private final String title;
    private final String description;
    private final String callToAction;

    NativeAd(String title, String description, String callToAction) {
        this.title = title;
        this.description = description;
        this.callToAction = callToAction;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCallToAction() {
        return callToAction;
    }

    /** Nothing is held here to release. */
    public void destroy() {
    }
}
