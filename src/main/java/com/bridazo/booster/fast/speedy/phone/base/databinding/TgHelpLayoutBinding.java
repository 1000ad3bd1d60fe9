/*
 * Binds tg_help_layout by its single required view: bind looks up clParent, which getRoot then
 * returns as the binding's root.
 */
package com.bridazo.booster.fast.speedy.phone.base.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bridazo.booster.fast.speedy.phone.base.R;

/** The views of tg_help_layout (the view-binding class, written by hand). */
public final class TgHelpLayoutBinding {
    public final ConstraintLayout clParent;

    private TgHelpLayoutBinding(ConstraintLayout clParent) {
        this.clParent = clParent;
    }

    public ConstraintLayout getRoot() {
        return clParent;
    }

    public static TgHelpLayoutBinding bind(View view) {
        ConstraintLayout clParent = view.findViewById(R.id.clParent);
        // Unlike the billing bindings, a missing view fails at bind with the resource name in the
        // message, not later as a null field.
        if (clParent == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.clParent));
        }
        return new TgHelpLayoutBinding(clParent);
    }
}
