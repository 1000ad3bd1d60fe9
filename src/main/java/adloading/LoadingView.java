/*
 * Inflates a placeholder layout once, unattached, in the container's context, then adds it to or
 * removes it from that container on show and hide.
 */
package adloading;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A placeholder layout shown in an ad container while its ad loads. */
public class LoadingView {
    public static class Builder {
        public final ViewGroup container;
        public int layoutRes;

        public Builder(ViewGroup container) {
            this.container = container;
        }
    }

    public final ViewGroup container;
    public final View view;

    public LoadingView(Builder builder) {
        container = builder.container;
        view = LayoutInflater.from(container.getContext()).inflate(builder.layoutRes, container, false);
    }

    public void show() {
        // The parent check lets show run repeatedly, since addView rejects a view that already has
        // a parent.
        if (view.getParent() == null) container.addView(view);
        view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        container.removeView(view);
    }
}
