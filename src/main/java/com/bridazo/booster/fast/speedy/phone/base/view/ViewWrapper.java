/*
 * Width accessors marked @Keep so shrinking retains them; each throws when called.
 */
package com.bridazo.booster.fast.speedy.phone.base.view;

import androidx.annotation.Keep;

public class ViewWrapper {

    @Keep
    public int getWidth() {
        throw null;
    }

    @Keep
    public void setWidth(int width) {
        throw null;
    }
}
