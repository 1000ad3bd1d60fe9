/*
 * Looks up the four required child views of an inflated language-options layout and wraps them,
 * with the root, in one immutable holder. The constructor is private, so bind is the only way to
 * build one, and getRoot hands back the view that was bound.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridazo.booster.fast.speedy.phone.ads.nativeads.small.LangNativeAdView;
import com.bridazo.booster.fast.speedy.phone.smooth.R;

/** The views of activity_language_options (the view-binding class, written by hand). */
public final class ActivityLanguageOptionsBinding {
    public final View rootView;
    public final ImageView ivBack;
    public final ImageView ivStart;
    public final RecyclerView recyclerView;
    public final LangNativeAdView nativeAdView;

    private ActivityLanguageOptionsBinding(View rootView, ImageView ivBack, ImageView ivStart, RecyclerView recyclerView, LangNativeAdView nativeAdView) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivStart = ivStart;
        this.recyclerView = recyclerView;
        this.nativeAdView = nativeAdView;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityLanguageOptionsBinding bind(View view) {
        // id is reassigned before each lookup so that, if a lookup returns null, the exception
        // names exactly the view that was missing; lookups run in a fixed order and stop at the
        // first absent view.
        int id = R.id.ivBack;
        ImageView ivBack = view.findViewById(id);
        if (ivBack != null) {
            id = R.id.ivStart;
            ImageView ivStart = view.findViewById(id);
            if (ivStart != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = view.findViewById(id);
                if (recyclerView != null) {
                    id = R.id.nativeAdView;
                    LangNativeAdView nativeAdView = view.findViewById(id);
                    if (nativeAdView != null) {
                        return new ActivityLanguageOptionsBinding(view, ivBack, ivStart, recyclerView, nativeAdView);
                    }
                }
            }
        }
        // Reached only when a view is missing: for example, if ivStart is absent, id still holds
        // R.id.ivStart, so the message ends with its resource name.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
