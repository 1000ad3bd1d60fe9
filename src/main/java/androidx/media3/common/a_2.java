package androidx.media3.common;

import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.OnAdInspectorClosedListener;

/** App callbacks merged under one class (kind): 25 the AdMob Ad Inspector's close listener (nothing to do). */
public final class a_2 implements OnAdInspectorClosedListener {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAdInspectorClosed(AdInspectorError error) {
    }
}
