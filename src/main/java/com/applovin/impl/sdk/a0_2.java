package com.applovin.impl.sdk;

import adconfig.ConfigLoaderThread;

/** App runnables merged under one class (kind): 5 reload the ads config. */
public final class a0_2 implements Runnable {
    public final int kind;

    public a0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        new ConfigLoaderThread().start();
    }
}
