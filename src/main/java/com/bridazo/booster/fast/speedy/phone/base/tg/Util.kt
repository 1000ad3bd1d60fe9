package com.bridazo.booster.fast.speedy.phone.base.tg

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.bridazo.booster.fast.speedy.phone.base.R
import logging.AdLogger
import prefs.Prefs

object Util {

    /**
     * Opens the stored Telegram link (key_tg_url_246) in whatever app handles it; a toast
     * tg_not_found when nothing can. The banner passes true for fromBanner, which is not read here.
     */
    @JvmStatic
    fun joinTG(context: Context, fromBanner: Boolean) {
        val url = Prefs.getStringFromMKV("key_tg_url_246", null)
        if (TextUtils.isEmpty(url)) {
            return
        }
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            AdLogger.showToast(context, R.string.tg_not_found)
        }
    }
}
