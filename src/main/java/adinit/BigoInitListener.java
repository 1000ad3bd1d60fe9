package adinit;

import logging.AdLogger;
import sg.bigo.ads.BigoAdSdk;

/** Logs that the Bigo SDK is ready. */
public final class BigoInitListener implements BigoAdSdk.InitListener {
    @Override
    public void onInitialized() {
        AdLogger.log("bigo sdk initialized");
    }
}
