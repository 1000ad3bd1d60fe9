package fullscreen;

import android.view.View;

/** Swallows clicks on the skip button while the countdown runs. */
public final class SkipClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
