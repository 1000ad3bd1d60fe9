package fullscreen;

import android.view.View;

/** Swallows clicks on the countdown circle while the countdown runs. */
public final class CircleClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
