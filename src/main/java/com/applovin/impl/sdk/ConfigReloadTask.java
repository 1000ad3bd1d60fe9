package com.applovin.impl.sdk;

import adconfig.ConfigLoaderThread;

/** App runnables merged under one class (kind): 5 reload the ads config. */
public final class ConfigReloadTask implements Runnable {
    public final int kind;

    public ConfigReloadTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        new ConfigLoaderThread().start();
    }
}
