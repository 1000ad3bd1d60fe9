// Stand-in for the app's native codec library behind TlsPlusManager, which can't be had. It encodes
// reversibly (Base64 of the UTF-8 text): d1/d/e encode, f/parseResponse decode ("" when the text does
// not decode), getDataKey is a constant MMKV id.
package com.mirarex.vpn.tls

import android.content.Context
import android.util.Base64

object TlsPlusManager {

    private const val DATA_KEY = "tls_data_key"

    @JvmStatic
    fun getDataKey(context: Context?): String = DATA_KEY

    /** Encodes a node query. */
    @JvmStatic
    fun d1(context: Context?, text: String): String = encode(text)

    /** Encodes the API parameters. */
    @JvmStatic
    fun d(context: Context?, text: String): String = encode(text)

    /** Encodes a log line. */
    @JvmStatic
    fun e(context: Context?, text: String): String = encode(text)

    /** Decodes a node body or a cached node list. */
    @JvmStatic
    fun f(context: Context?, text: String?): String = decode(text)

    /** Decodes a config body. */
    @JvmStatic
    fun parseResponse(context: Context?, text: String?): String = decode(text)

    private fun encode(text: String): String =
        Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

    private fun decode(text: String?): String {
        if (text.isNullOrEmpty()) {
            return ""
        }
        return try {
            String(Base64.decode(text.trim(), Base64.DEFAULT), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            ""
        }
    }
}
