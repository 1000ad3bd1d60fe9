package androidx.emoji2.text;

import android.view.View;

/**
 * The app's Runnable of several places (no emoji2 code), chosen by kind: 29 shows the
 * failed-refresh screen's close button once its delay has passed.
 */
public final class ShowViewTask implements Runnable {
    public final Object target;
    public final int kind;

    public ShowViewTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 29:
                ((View) target).setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }
}
