package adrender;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bridazo.booster.fast.speedy.phone.ads.R;

import adinstance.AdInstance;
import app.ads.callbacks.AdListener;

/**
 * Puts an ad into a container: the ad layout (layoutId, or the default one holding the skip
 * button, the countdown circle and the media frame) replaces the container's views, and the ad
 * draws itself into the media frame. True when the ad drew something.
 */
public final class AdRenderer {
    private AdRenderer() {
    }

    public static boolean render(AdInstance ad, ViewGroup container, int layoutId, boolean fullScreen, AdListener listener) {
        if (ad == null || container == null) return false;
        int layout = layoutId != 0 ? layoutId : R.layout.ad_native_render_layout;
        View adView = LayoutInflater.from(container.getContext()).inflate(layout, container, false);
        FrameLayout media = adView.findViewById(R.id.ad_native_media_view_layout);
        View circle = adView.findViewById(R.id.ad_native_circle_progress_view);
        if (circle != null) circle.setVisibility(ad.layoutType == 3 ? View.VISIBLE : View.GONE);
        container.removeAllViews();
        container.addView(adView);
        container.setVisibility(View.VISIBLE);
        ad.renderListener = listener;
        ad.renderTo(media, fullScreen);
        return media.getChildCount() > 0;
    }
}
