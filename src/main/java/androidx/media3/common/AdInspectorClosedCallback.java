package androidx.media3.common;

import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.OnAdInspectorClosedListener;

/** App callbacks merged under one class (kind): 25 the AdMob Ad Inspector's close listener (nothing to do). */
public final class AdInspectorClosedCallback implements OnAdInspectorClosedListener {
    public final int kind;

    public AdInspectorClosedCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAdInspectorClosed(AdInspectorError error) {
    }
}
