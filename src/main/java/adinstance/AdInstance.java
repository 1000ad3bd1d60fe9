package adinstance;

import android.widget.FrameLayout;

import app.ads.callbacks.AdListener;

/**
 * A loaded ad as the screens and views see it: its place, how it is laid out, and how it is
 * rendered, closed and released. app.ads.AdHolderBase is the one implementation.
 */
public abstract class AdInstance {
    public final String placeId;
    /** 1 skip countdown, 3 circle countdown (full screen); 11 small native card. */
    public int layoutType;
    public int errorCode;
    /** Told about clicks and closes of a rendered ad (AdRenderer's listener). */
    public AdListener renderListener;

    protected AdInstance(String placeId) {
        this.placeId = placeId;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public void setDisplayType(int layoutType) {
        setLayoutType(layoutType);
    }

    /** Draws the ad into the container. */
    public abstract void renderTo(FrameLayout container, boolean fullScreen);

    public void render(FrameLayout container, boolean fullScreen) {
        renderTo(container, fullScreen);
    }

    /** The ad's screen or card was closed. */
    public abstract void onClose();

    /** Drops the ad: out of the cache, SDK objects released. */
    public abstract void destroy();

    public void release() {
        destroy();
    }
}
