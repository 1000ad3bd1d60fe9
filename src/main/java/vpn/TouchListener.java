/*
 * Callback for each motion event; returns whether it was handled.
 */
package vpn;

import android.view.MotionEvent;

public interface TouchListener {
    boolean onTouch(MotionEvent motionEvent);
}
