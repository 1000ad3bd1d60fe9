package adconfig;

import android.os.Handler;
import android.os.Looper;

import ads.AdManager;

/** Reloads the ads config (the debug screen's force update), then fills the cache anew. */
public class ConfigLoaderThread extends Thread {
    @Override
    public void run() {
        AdManager.loadConfig();
        new Handler(Looper.getMainLooper()).post(AdManager::preloadAds);
    }
}
