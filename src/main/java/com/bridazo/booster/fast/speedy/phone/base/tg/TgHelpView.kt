/*
 * A FrameLayout that, outside the layout editor, inflates tg_help_layout and adds its root as a
 * child. Tapping that root calls Util.joinTG(context, true).
 */
package com.bridazo.booster.fast.speedy.phone.base.tg

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import prefs.Prefs
import com.bridazo.booster.fast.speedy.phone.base.R
import com.bridazo.booster.fast.speedy.phone.base.databinding.TgHelpLayoutBinding

class TgHelpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        if (!isInEditMode) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.tg_help_layout, null, false)
            // Fails with "Missing required view with ID" when a child view is absent
            val clParent = TgHelpLayoutBinding.bind(view).root

            addView(clParent)
            clParent.setOnClickListener {
                Util.joinTG(context, true)
            }
            // This runs once, at construction, so a value stored under key_tg_url_246 later takes
            // effect only when the view is created again. A null or empty value hides the view
            // with GONE.
            visibility = if (TextUtils.isEmpty(Prefs.getStringFromMKV("key_tg_url_246", null))) {
                GONE
            } else {
                VISIBLE
            }
        }
    }
}
