/*
 * Binds LanguageModel rows into item_language for the language list. Each row shows a flag and a
 * name, and its selected state comes from the model.
 */
package com.bridazo.booster.fast.speedy.phone.smooth.settings

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bridazo.booster.fast.speedy.phone.smooth.R
import language.LanguageModel
import java.util.ArrayList

class LanguageOptionsAdapter(
    items: ArrayList<LanguageModel>
) : BaseQuickAdapter<LanguageModel, BaseViewHolder>(R.layout.item_language, items) {

    /**
     * Null items leave the row untouched. The model's selected flag is copied to the view-selected
     * state of both fl_language_select and the name text, so a notifyDataSetChanged redraws every
     * row with the current choice.
     */
    override fun convert(holder: BaseViewHolder, item: LanguageModel?) {
        if (item == null) {
            return
        }

        item.run {
            holder.setImageResource(R.id.iv_language_icon, item.flagRes)
            holder.setText(R.id.tv_language_hint_name, item.name)

            holder.getView<View>(R.id.fl_language_select).isSelected =
                item.selected
            holder.getView<View>(R.id.tv_language_hint_name).isSelected =
                item.selected
        }
    }

}
