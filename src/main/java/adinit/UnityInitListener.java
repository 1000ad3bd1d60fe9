/*
 * Logs the Unity Ads SDK start-up result through AdLogger: one line on success, or one line on
 * failure.
 */
package adinit;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import logging.AdLogger;

/** Logs the Unity SDK's start-up result. */
public final class UnityInitListener implements IUnityAdsInitializationListener {
    @Override
    public void onInitializationComplete() {
        AdLogger.log("unity sdk initialized");
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        // The error and message are joined into a single log line; nothing retries the start-up.
        AdLogger.log("unity sdk init failed " + error + " " + message);
    }
}
