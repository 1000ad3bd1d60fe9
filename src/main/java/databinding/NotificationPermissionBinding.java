/*
 * Holds the permission screen's root, next button and title. With a public constructor and no bind
 * step, callers pass views they have already found, and nothing here checks them for null.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of the permission screen's layout (the view-binding class, written by hand). */
public final class NotificationPermissionBinding {
    public final ConstraintLayout rootView;
    public final AppCompatButton ivNext;
    public final AppCompatTextView tvTitle;

    public NotificationPermissionBinding(ConstraintLayout rootView, AppCompatButton ivNext, AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivNext = ivNext;
        this.tvTitle = tvTitle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
