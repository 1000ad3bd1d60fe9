// Stand-in for Unity Ads com.unity3d.ads.UnityAds (the SDK is not served).
package com.unity3d.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class UnityAds {
    public enum UnityAdsInitializationError { INTERNAL_ERROR, INVALID_ARGUMENT }

    private UnityAds() {}

    /** Reports on the main looper; a missing game id fails as INVALID_ARGUMENT. */
    public static void initialize(Context context, String gameId, boolean testMode,
                                  IUnityAdsInitializationListener listener) {
        boolean valid = context != null && !TextUtils.isEmpty(gameId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (valid) {
                if (listener != null) listener.onInitializationComplete();
            } else if (listener != null) {
                listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "gameId is empty");
            }
        });
    }
}
