package com.google.android.exoplayer2.source;

import com.yandex.mobile.ads.common.InitializationListener;

/** App callbacks merged under one class (kind): 7 the Yandex SDK's init listener (nothing to do). */
public final class YandexInitListener implements InitializationListener {
    public final int kind;

    public YandexInitListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onInitializationCompleted() {
    }
}
