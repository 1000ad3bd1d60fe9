/*
 * Wraps the shared preferences from PrefsStore. Booleans, ints and longs are stored in clear,
 * while strings go through DES/CBC with PKCS5 padding and Base64 before storage and are reversed
 * on read. getString, putString and getDecryptedString all use the encrypted path, so a string
 * must be written with putString or putEncryptedString to read back. Both cipher paths rebuild the
 * key and IV from the two lazy fields on every call.
 */
package prefs.secure

import android.text.TextUtils
import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.IvParameterSpec

// DES key and IV used for the stored strings (DES/CBC takes the first 8 bytes of each)
object EncryptedPrefs {
  private val key: String? by lazy { "<DES_KEY_PLACEHOLDER>" }
  private val iv : String? by lazy { "<DES_IV_PLACEHOLDER>" }

  @JvmStatic
  fun getBoolean(key: String, defaultValue: Boolean): Boolean = PrefsStore.instance.prefs.getBoolean(key, defaultValue)

  @JvmStatic
  fun getInt(key: String, defaultValue: Int): Int = PrefsStore.instance.prefs.getInt(key, defaultValue)

  /**
   * An absent entry reads as -1.
   */
  @JvmStatic
  fun getLong(key: String): Long = getLongOrDefault(key, -1L)

  @JvmStatic
  fun getLongOrDefault(key: String, defaultValue: Long): Long = PrefsStore.instance.prefs.getLong(key, defaultValue)

  @JvmStatic
  fun getString(key: String): String? = getDecryptedString(key, "")

  @JvmStatic
  fun putBoolean(key: String, value: Boolean) {
    PrefsStore.instance.prefs.edit().putBoolean(key, value).apply()
  }

  @JvmStatic
  fun putInt(key: String, value: Int) {
    PrefsStore.instance.prefs.edit().putInt(key, value).apply()
  }

  @JvmStatic
  fun putLong(key: String, value: Long) {
    PrefsStore.instance.prefs.edit().putLong(key, value).apply()
  }

  @JvmStatic
  fun remove(key: String) {
    PrefsStore.instance.prefs.edit().remove(key).apply()
  }

  @JvmStatic
  fun getDecryptedString(key: String, fallback: String?): String? {
    // A missing entry yields an empty string, which skips decryption and is returned as-is below,
    // so the fallback applies only when decryption fails.
    var str = PrefsStore.instance.prefs.getString(key, "")
    if (!TextUtils.isEmpty(str)) {
      str = try {
        this.key.let { skey ->
          val decodedBytes = Base64.decode(str!!.toByteArray(), Base64.NO_WRAP)
          val keySpec = DESKeySpec(skey!!.toByteArray())
          val key = SecretKeyFactory.getInstance("DES").generateSecret(keySpec)
          val decipher: Cipher = Cipher.getInstance("DES/CBC/PKCS5Padding")
          val paramSpec = IvParameterSpec(iv!!.toByteArray(), 0, 8)
          decipher.init(Cipher.DECRYPT_MODE, key, paramSpec)
          val decryptedBytes = decipher.doFinal(decodedBytes)
          String(decryptedBytes)
        }
      } catch (e: java.lang.Exception) {
        e.printStackTrace()
        null
      }
      // Any exception in decoding or decryption leaves str null and returns the fallback, for
      // example an entry that is not valid Base64 or was written with a different key.
      return str ?: fallback
    }
    return str!!
  }

  @JvmStatic
  fun putEncryptedString(key: String, value: String?) {
    if (!TextUtils.isEmpty(value)) {
      val editor = PrefsStore.instance.prefs.edit()
      var encryptedString: String? = null
      try {
        this.key.let { skey ->
          val keySpec = DESKeySpec(skey!!.toByteArray())
          val key = SecretKeyFactory.getInstance("DES").generateSecret(keySpec)
          val cipher: Cipher = Cipher.getInstance("DES/CBC/PKCS5Padding")
          val paramSpec = IvParameterSpec(iv!!.toByteArray(), 0, 8)
          cipher.init(Cipher.ENCRYPT_MODE, key, paramSpec)
          val cleartext = value!!.toByteArray()
          val ciphertext = cipher.doFinal(cleartext)
          encryptedString = Base64.encodeToString(ciphertext, Base64.NO_WRAP)
        }
      } catch (e: java.lang.Exception) {
        e.printStackTrace()
      }
      // If encryption throws, an empty string is stored, and it later reads back as empty rather
      // than as the fallback.
      if (encryptedString == null) encryptedString = ""

      editor.putString(key, encryptedString).apply()
    } else {
      // Empty or null values skip encryption and are written directly.
      PrefsStore.instance.prefs
        .edit()
        .putString(key, value)
        .apply()
    }
  }

  @JvmStatic
  fun getDecryptedString(key: String): String? = getDecryptedString(key, "")

  // Stores the value encrypted, as getString/getDecryptedString read it back.
  @JvmStatic
  fun putString(key: String, value: String?) = putEncryptedString(key, value)

  /**
   * Plain alias for putBoolean; remove2 below likewise delegates to remove.
   */
  @JvmStatic
  fun putBoolean2(key: String, value: Boolean) = putBoolean(key, value)

  @JvmStatic
  fun remove2(key: String) = remove(key)
}
