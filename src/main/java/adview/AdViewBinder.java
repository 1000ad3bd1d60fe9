/*
 * Inflates the Bigo native card layout and fills its title, body and call-to-action from the
 * holder's loaded ad. It wires clicks back to the holder, adds the card to the container and then
 * reports the impression.
 */
package adview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridazo.booster.fast.speedy.phone.ads.R;

import app.ads.BigoNativeHolder;
import sg.bigo.ads.api.NativeAd;

/** Binds a loaded Bigo native ad into its card layout. */
public final class AdViewBinder {
    private AdViewBinder() {
    }

    public static void bindBigoNative(BigoNativeHolder holder, ViewGroup container) {
        NativeAd ad = holder.getNativeAd();
        // The check runs before inflating, so a missing ad leaves the container unchanged.
        if (ad == null) throw new IllegalStateException("no Bigo native ad loaded");
        // Passing the container supplies its layout params, and attachToRoot is false because
        // addView below attaches the card.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.ad_bigo_native_layout, container, false);
        ((TextView) view.findViewById(R.id.ad_native_title)).setText(ad.getTitle());
        ((TextView) view.findViewById(R.id.ad_native_body)).setText(ad.getDescription());
        TextView cta = view.findViewById(R.id.ad_native_call_to_action);
        cta.setText(ad.getCallToAction());
        // The card and the button share one listener, so a click on either reaches the holder's
        // notifyClicked.
        View.OnClickListener click = v -> holder.notifyClicked();
        view.setOnClickListener(click);
        cta.setOnClickListener(click);
        container.addView(view);
        // The impression is reported only after the card has been added to the container.
        holder.notifyImpression();
    }
}
