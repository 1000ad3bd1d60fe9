package app.lorrilia

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionSet
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

import com.alibaba.fastjson.JSON
import com.mirarex.vpn.base.R
import com.mirarex.vpn.base.bean.IPApiBean
import com.mirarex.vpn.base.report.param.ConnParam
import com.mirarex.vpn.tls.TlsPlusManager
import com.tencent.mmkv.MMKV

import util.AppContext
import common.Constants
import utils.TimeUtils
import util.ToastUtils

/*
import dc.v

import ia.a1_2
import ia.a60
import ia.b1
import ia.c1_2
import ia.d1
import ia.e1_2
import ia.f1
import ia.g1_2
import ia.g2_2
import ia.h1_2
import ia.h80
import ia.i1_2
import ia.i80
import ia.iy
import ia.j1
import ia.j80
import ia.k1_2
import ia.k80
import ia.l1_2
import ia.l80
import ia.lz
import ia.m1_2
import ia.m80
import ia.mj
import ia.mz
import ia.n1_2
import ia.n80
import ia.o1_2
import ia.o80
import ia.p1_2
import ia.p80
import ia.v9_2
import ia.w9_2
import ia.y0_2
import ia.z0
import ia.z50
import ia.z9
*/

import app.image.FlagImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log.LogBuffer
import prefs.secure.EncryptedPrefs
/* import prefs.secure.LoadPrefsTask */
import report.DisconnectReporter
import device.DeviceIds

import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.util.Arrays

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/*
import x8.b0
import x8.l_2

import z8.c
import z8.d
import z8.f
import z8.g
import z8.h_2
import z8.i_2
import z8.i0_2
import z8.h0_2
import z8.n0_2
import z8.l0_2
import z8.d0_2
import z8.c0_2
import z8.w_2
import z8.s_2
import z8.k0
import z8.m0_2
import z8.y_2
import z8.z_2
import z8.p_2
import z8.o_2
import z8.n_2
import z8.r_2
import z8.g0_2
import z8.s0_2
import z8.t0_2
import z8.r0_2
import z8.q0_2
import z8.o0_2
import z8.v0_2
import z8.f0_2
*/

/**
 * Subclasses provide item, scroll and span behaviour, and both paddings default to 0. The
 * companion holds the shared static helpers.
 */
abstract class DivUtils {

    abstract fun getCurrentItem(): Int

    abstract fun getDisplayMetrics(): DisplayMetrics

    open fun getPaddingStart(): Int {
        return 0
    }

    open fun getPaddingEnd(): Int {
        return 0
    }

/*
    open fun onSizeChanged(position: Int, sizeUnit: iy, animated: Boolean) {
        // Default implementation - can be overridden
    }
*/

    abstract fun setAnimated(animated: Boolean)

    abstract fun setCurrentItem(item: Int)

    abstract fun scrollToItem(item: Int)

    abstract fun getSpanCount(): Int

    companion object {

/*
        /**
         * The same eight p80 subclasses are matched in toVariable. A new subclass must be added to
         * both, or it throws v(2).
         */
        @JvmStatic
        fun getActionUrl(action: p80): String {
            return when (action) {
                is i80 -> action.b.a
                is l80 -> action.b.a
                is m80 -> action.b.a
                is n80 -> action.b.a
                is j80 -> action.b.a
                is o80 -> action.b.a
                is k80 -> action.b.a
                is h80 -> action.b.a
                else -> throw v(2)
            }
        }
*/

        /** The command runPingCommand runs; the system property app.ping.command points it at a local target. */
        @JvmField
        var pingCommand: String = System.getProperty("app.ping.command") ?: "ping -c 1 -w 1 8.8.8.8"

        /**
         * Sends one ping with a 1-second deadline through an "sh" process and returns its output
         * text.
         */
        @JvmStatic
        fun runPingCommand(): String? {
            val lineSeparator = Constants.LINE_SEPARATOR
            val command = arrayOf(pingCommand)
            var process: Process? = null
            var outputStream: DataOutputStream? = null
            var inputStreamReader: BufferedReader? = null
            var errorStreamReader: BufferedReader? = null
            var commandResult = -1
            var successMsg: StringBuilder? = null
            var errorMsg: StringBuilder? = null
            try {
                process = Runtime.getRuntime().exec("sh")

                // 获取命令输出流
                outputStream = DataOutputStream(process.outputStream)
                for (line in command) {
                    val lineBytes = line.toByteArray(Charset.defaultCharset())
                    // 将命令写入
                    outputStream.write(lineBytes)
                    // 提交命令
                    outputStream.writeBytes(lineSeparator)
                    // 刷新缓冲区
                    outputStream.flush()
                }
                // 退出终端
                outputStream.writeBytes("exit$lineSeparator")
                outputStream.flush()

                // 必须退出终端后，返回值才会返回
                commandResult = process.waitFor()

                // success msg
                successMsg = StringBuilder()
                // error msg
                errorMsg = StringBuilder()

                inputStreamReader = BufferedReader(InputStreamReader(process.inputStream, "UTF-8"))
                errorStreamReader = BufferedReader(InputStreamReader(process.errorStream, "UTF-8"))
                successMsg.append(inputStreamReader.readLines().joinToString(lineSeparator))
                errorMsg.append(errorStreamReader.readLines().joinToString(lineSeparator))
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Each stream is closed in its own try, so one failed close does not skip the
                // rest. The process is destroyed last.
                try {
                    outputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                try {
                    inputStreamReader?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                try {
                    errorStreamReader?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                process?.destroy()
            }
            // Exit code 0 returns stdout. Any other code returns stderr, or stdout when stderr is
            // empty. If the shell never started, both buffers are still null and the result is
            // null.
            return if (commandResult == 0) {
                successMsg?.toString()
            } else {
                if (TextUtils.isEmpty(errorMsg?.toString())) successMsg?.toString() else errorMsg?.toString()
            }
        }

/*
        /**
         * The p1_2 subclass lists here, in isContainerType and in treeHasProperties must stay in
         * step. An unlisted subclass throws v(2).
         */
        @JvmStatic
        fun getTypeName(div: p1_2): String {
            return when (div) {
                is n1_2 -> "text"
                is d1 -> "image"
                is b1 -> "gif"
                is i1_2 -> "separator"
                is e1_2 -> "indicator"
                is j1 -> "slider"
                is f1 -> "input"
                is o1_2 -> "video"
                is y0_2 -> "container"
                is c1_2 -> "grid"
                is k1_2 -> "state"
                is a1_2 -> "gallery"
                is g1_2 -> "pager"
                is m1_2 -> "tabs"
                is z0 -> "custom"
                is h1_2 -> "select"
                is l1_2 -> "switch"
                else -> throw v(2)
            }
        }
*/

/*
        @JvmStatic
        fun invalidTokenError(tokenizer: v0_2): l_2 {
            return l_2(null, "Invalid token '${tokenizer.a()}' at position ${tokenizer.b}")
        }
*/

/*
        /**
         * Example: two backslashes before the quote give an even count, so the quote ends the
         * literal. At or past the end of input this answers true.
         */
        @JvmStatic
        fun isQuoteEnd(char: Char, tokenizer: v0_2): Boolean {
            if (char != '\'') return false
            val index = tokenizer.b
            val tokenLength = tokenizer.a.size
            if (index >= tokenLength) return true
            // An odd number of preceding backslashes escapes the quote
            var count = 0
            for (i in index - 1 downTo 1) {
                if (tokenizer.a[i] == '\\') {
                    ++count
                } else break
            }
            return count % 2 != 1
        }
*/

/*
        @JvmStatic
        fun isContainerType(type: p1_2): Boolean {
            return when (type) {
                is n1_2 -> false
                is d1 -> false
                is b1 -> false
                is i1_2 -> false
                is e1_2 -> false
                is j1 -> false
                is f1 -> false
                is z0 -> false
                is h1_2 -> false
                is o1_2 -> false
                is l1_2 -> false
                is y0_2 -> true
                is c1_2 -> true
                is a1_2 -> true
                is g1_2 -> true
                is m1_2 -> true
                is k1_2 -> true
                else -> throw v(2)
            }
        }
*/

        /**
         * c1 starts or continues a number when it is a digit, a '.' with a digit in c2, an 'e' or
         * 'E' between a digit n and a digit or sign c2, or a sign after an 'e' or 'E' n and before
         * a digit c2. This lets "1.5e-3" be read as one number.
         */
        @JvmStatic
        fun isNumberStart(c1: Char, n: Char, c2: Char): Boolean {
            return Character.isDigit(c1) || when (c1) {
                '.' -> Character.isDigit(c2)
                'e', 'E' -> Character.isDigit(n) && (Character.isDigit(c2) || c2 == '+' || c2 == '-')
                '-', '+' -> (n == 'e' || n == 'E') && Character.isDigit(c2)
                else -> false
            }
        }

/*
        @JvmStatic
        fun isNumericOperand(tokens: ArrayList<Any>): Boolean {
            return tokens.isNotEmpty() && !(fb.l_2.u0(tokens) is o0_2) && (fb.l_2.u0(tokens) is z8.l_2 || fb.l_2.u0(tokens) is d)
        }
*/

/*
        @JvmStatic
        fun isExpressionStart(c: Char, tokenizer: v0_2): Boolean {
            return c == '@' && v0_2.d(tokenizer) != '\\' && v0_2.c(tokenizer) == '{'
        }
*/

/*
        @JvmStatic
        fun isOperatorAllowed(tokens: ArrayList<Any>): Boolean {
            return !isNumericOperand(tokens) && !(fb.l_2.v0(tokens) is o0_2)
        }
*/

        @JvmStatic
        fun openPlayStore(context: Context) {
            openStoreListing(context, ToastUtils.getPackageName())
        }

        @JvmStatic
        fun openStoreListing(context: Context, packageName: String) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${packageName}"))
                // NEW_TASK lets this start from a non-Activity context. When no app can open the
                // link, the exception is reported and nothing opens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }

        /**
         * With no extra values, a is returned.
         */
        @JvmStatic
        fun maxOf(a: Int, vararg b: Int): Int {
            var res = a
            b.forEach {
                res = Math.max(res, it)
            }
            return res
        }

        @JvmStatic
        fun shareApp(context: Context) {
            try {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
                shareIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.settings_share_template, "https://play.google.com/store/apps/details?id=${context.applicationContext.packageName}"))
                // NEW_TASK allows a non-Activity context. All exceptions are swallowed, so a
                // failed share gives no feedback.
                shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.settings_share) + context.getString(R.string.app_name)))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

/*
        /**
         * Elvis binds tighter than ||, so a true Boolean tag on any ancestor answers true;
         * non-Boolean tags count as false. The walk ends with false at the first parent that is
         * not a ViewGroup.
         */
        @JvmStatic
        fun isPenetratingLongTap(view: View): Boolean {
            val parent = view.getParent()
            val parentView = if (parent is ViewGroup) (parent as ViewGroup) else null
            return if (parentView == null) {
                false
            } else {
                val tag = parentView.getTag(com.yandex.div.R.id.div_penetrating_longtap_tag)
                (if (tag is Boolean) tag as Boolean else null) ?: false || isPenetratingLongTap(parentView)
            }
        }
*/

        /**
         * Never throws on bad input. Malformed JSON is printed and a bean with default fields is
         * returned. Missing string keys become "" through optString, and missing lat or lon become
         * 0.0.
         */
        @JvmStatic
        fun parseIpApiBean(json: String): IPApiBean {
            val bean = IPApiBean()
            try {
                val jsonObject = JSONObject(json)
                bean.setCity(jsonObject.optString("city"))
                bean.setCountry(jsonObject.optString("country"))
                bean.setCountryCode(jsonObject.optString("countryCode"))
                bean.setAsn(jsonObject.optString("as"))
                bean.setIsp(jsonObject.optString("isp"))
                bean.setLat(jsonObject.optDouble("lat", 0.0))
                bean.setLon(jsonObject.optDouble("lon", 0.0))
                bean.setOrg(jsonObject.optString("org"))
                bean.setQuery(jsonObject.optString("query"))
                bean.setRegion(jsonObject.optString("region"))
                bean.setRegionName(jsonObject.optString("regionName"))
                bean.setStatus(jsonObject.optString("status"))
                bean.setTimezone(jsonObject.optString("timezone"))
                bean.setZip(jsonObject.optString("zip"))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return bean
        }

/*
        /**
         * After an optional sign, digit strings with more than 16 significant digits saturate
         * instead of throwing: Long.MIN_VALUE for a leading '-', Long.MAX_VALUE otherwise. Leading
         * zeros are not counted, so "00000000000000000012" parses to 12, while "12345678901234567"
         * saturates. Input with any non-digit goes to the plain parse and its exception.
         */
        @JvmStatic
        fun parseLongSafe(value: String): Long {
            val arr = value
            val len = arr.length
            var i = if (len > 0 && ac.m_2.F0("+-", arr[0])) 1 else 0
            if (len - i > 16) {
                var firstMeaningful = i
                var allDigits = true
                while (i < len) {
                    val c = arr[i]
                    if (c == '0') {
                        // Leading zeros do not count towards the length
                        if (firstMeaningful == i) firstMeaningful++
                    } else if ('1' > c || c >= ':') {
                        allDigits = false
                        break
                    }
                    ++i
                }
                if (allDigits && len - firstMeaningful > 16) return if (arr[0] == '-') Long.MIN_VALUE else Long.MAX_VALUE
            }
            if (ac.u_2.D0(value, "+", false) && len > 1 && arr[1] in '0'..'9') return ac.m_2.G0(1, value).toLong()
            return value.toLong()
        }
*/

/*
        @JvmStatic
        fun parseLiteralText(tokenizer: v0_2, isStartQuote: Boolean): String? {
            val start = tokenizer.b
            while (tokenizer.a() != '\u0000' && !isExpressionStart(tokenizer.a(), tokenizer) && !(isStartQuote && isQuoteEnd(tokenizer.a(), tokenizer))) {
                tokenizer.b(1)
            }
            val endIndex = tokenizer.b
            return z8.a_2.a(ac.u_2.t0(tokenizer.a, start, endIndex)).takeIf { it.isNotEmpty() }
        }
*/

/*
        /**
         * Turns template text into tokens. Plain text becomes one i_2 string token. A lone
         * unquoted "@{...}" with no text around it adds its expression tokens directly, so the
         * value keeps its own type. Anything else is wrapped: s0_2.a first, literal pieces as i_2,
         * each expression between t0_2.a and r0_2.a, and q0_2.a last. Example: "a@{x}b" gives
         * s0_2.a, "a", t0_2.a, x, r0_2.a, "b", q0_2.a.
         */
        @JvmStatic
        fun parseTemplate(tokenizer: v0_2, tokens: ArrayList<Any>, isStartQuote: Boolean) {
            // For a quoted literal the opening quote is skipped here and the closing one at the
            // end, so the caller resumes just past the literal.
            if (isStartQuote) {
                tokenizer.b(1)
            }
            val expressionBuffer = ArrayList<Any>()
            val prefix = parseLiteralText(tokenizer, isStartQuote)
            // Input ended inside the literal. That is an error when quoted; otherwise the text
            // read so far is the whole result.
            if (tokenizer.a() == '\u0000') {
                if (isStartQuote) {
                    throw b0("''' expected at end of string literal at ${tokenizer.b}")
                }
                if (prefix != null) {
                    tokens.add(i_2(prefix))
                }
                return
            }
            // An immediate closing quote still yields a string token, so '' parses as an empty
            // string.
            if ((tokenizer.a().let { isQuoteEnd(it, tokenizer) })) {
                tokens.add(i_2(prefix ?: ""))
                tokenizer.b(1)
                return
            }
            val combineToken = s0_2.a
            // Leading text is queued only when an expression follows it, because text with no
            // expression was handled above.
            if (prefix != null && isExpressionStart(tokenizer.a(), tokenizer)) {
                expressionBuffer.add(combineToken)
                expressionBuffer.add(i_2(prefix))
            }
            while (isExpressionStart(tokenizer.a(), tokenizer)) {
                val rpnOperations = ArrayList<Any>()
                if (!isExpressionStart(tokenizer.a(), tokenizer)) {
                    break
                }
                tokenizer.b(2)
                while (!(tokenizer.a() == '\u0000' || tokenizer.a() == '}')) {
                    when (tokenizer.a()) {
                        '?' -> {
                            rpnOperations.add(i0_2.a)
                            tokenizer.b(1)
                        }
                        ':' -> {
                            rpnOperations.add(h0_2.a)
                            tokenizer.b(1)
                        }
                        '+' -> {
                            // '+' and '-' need isOperatorAllowed or isNumericOperand to hold, or
                            // the token is rejected. Which one holds picks the token kind.
                            val plusToken = if (isOperatorAllowed(rpnOperations)) {
                                n0_2.a
                            } else if (isNumericOperand(rpnOperations)) {
                                d0_2.a
                            } else {
                                throw invalidTokenError(tokenizer)
                            }
                            rpnOperations.add(plusToken)
                            tokenizer.b(1)
                        }
                        '-' -> {
                            val minusToken = if (isOperatorAllowed(rpnOperations)) {
                                l0_2.a
                            } else if (isNumericOperand(rpnOperations)) {
                                c0_2.a
                            } else {
                                throw invalidTokenError(tokenizer)
                            }
                            rpnOperations.add(minusToken)
                            tokenizer.b(1)
                        }
                        '*' -> {
                            rpnOperations.add(w_2.a)
                            tokenizer.b(1)
                        }
                        '/' -> {
                            rpnOperations.add(z8.u_2.a)
                            tokenizer.b(1)
                        }
                        '%' -> {
                            rpnOperations.add(z8.v.a)
                            tokenizer.b(1)
                        }
                        '!' -> when (v0_2.c(tokenizer)) {
                            '=' -> {
                                rpnOperations.add(s_2.a)
                                tokenizer.b(2)
                            }
                            ':' -> {
                                rpnOperations.add(k0.a)
                                tokenizer.b(2)
                            }
                            else -> {
                                if (isOperatorAllowed(rpnOperations)) {
                                    rpnOperations.add(m0_2.a)
                                    tokenizer.b(1)
                                } else {
                                    throw invalidTokenError(tokenizer)
                                }
                            }
                        }
                        '&' -> if (v0_2.c(tokenizer) == '&') {
                            rpnOperations.add(y_2.a)
                            tokenizer.b(2)
                        } else {
                            throw invalidTokenError(tokenizer)
                        }
                        '|' -> if (v0_2.c(tokenizer) == '|') {
                            rpnOperations.add(z_2.a)
                            tokenizer.b(2)
                        } else {
                            throw invalidTokenError(tokenizer)
                        }
                        '<' -> if (v0_2.c(tokenizer) == '=') {
                            rpnOperations.add(p_2.a)
                            tokenizer.b(2)
                        } else {
                            rpnOperations.add(o_2.a)
                            tokenizer.b(1)
                        }
                        '>' -> if (v0_2.c(tokenizer) == '=') {
                            rpnOperations.add(n_2.a)
                            tokenizer.b(2)
                        } else {
                            rpnOperations.add(z8.m_2.a)
                            tokenizer.b(1)
                        }
                        '=' -> if (v0_2.c(tokenizer) == '=') {
                            rpnOperations.add(r_2.a)
                            tokenizer.b(2)
                        } else {
                            throw invalidTokenError(tokenizer)
                        }
                        '(' -> {
                            rpnOperations.add(c.a)
                            tokenizer.b(1)
                        }
                        ')' -> {
                            rpnOperations.add(d.a)
                            tokenizer.b(1)
                        }
                        ',' -> {
                            rpnOperations.add(z8.e.a)
                            tokenizer.b(1)
                        }
                        '\'' -> parseTemplate(tokenizer, rpnOperations, true)
                        else -> {
                            val char = tokenizer.a()
                            // Whitespace between tokens is skipped and never produces a token.
                            if (char == ' ' || char == '\t' || char == '\r' || char == '\n') {
                                tokenizer.b(1)
                                continue
                            }
                            if (isNumberStart(tokenizer.a(), v0_2.d(tokenizer), v0_2.c(tokenizer))) {
                                val startPos = tokenizer.b
                                val data = tokenizer.a
                                // The sign of a preceding l0_2 token is folded into the literal,
                                // so "-5" becomes one number token holding -5.
                                val minusDetected = fb.l_2.v0(rpnOperations) is l0_2
                                if (minusDetected) {
                                    fb.r_2.g0(rpnOperations)
                                }
                                do {
                                    tokenizer.b(1)
                                } while (Character.isDigit(tokenizer.a()))
                                val char = if (startPos < 0 || startPos >= data.size) '\u0000' else data[startPos]
                                // A leading '.', or a '.' or exponent right after the digits,
                                // makes a Double; otherwise the literal is a Long. "3" gives 3L,
                                // while "3.0" and "1e5" give doubles. An integer too large for a
                                // Long fails with the Integer type message.
                                if (char == '.' || isNumberStart(tokenizer.a(), v0_2.d(tokenizer), v0_2.c(tokenizer))) {
                                    while (isNumberStart(tokenizer.a(), v0_2.d(tokenizer), v0_2.c(tokenizer))) {
                                        tokenizer.b(1)
                                    }
                                    val numberString = if (minusDetected) "-" + ac.u_2.t0(data, startPos, tokenizer.b) else ac.u_2.t0(data, startPos, tokenizer.b)
                                    val number = try {
                                        numberString.toDouble()
                                    } catch (e: Exception) {
                                        throw l_2(null, "Value $numberString can't be converted to Number type.")
                                    }
                                    rpnOperations.add(h_2(number))
                                } else {
                                    val numberString = if (minusDetected) "-" + ac.u_2.t0(data, startPos, tokenizer.b) else ac.u_2.t0(data, startPos, tokenizer.b)
                                    val number = try {
                                        numberString.toLong()
                                    } catch (e: Exception) {
                                        throw l_2(null, "Value $numberString can't be converted to Integer type.")
                                    }
                                    rpnOperations.add(h_2(number))
                                }
                            } else {
                                val c = tokenizer.a()
                                // Names start with an ASCII letter or '_'. Digits are allowed
                                // after the first character.
                                val isValue = ('a' <= c && c < '{') || ('A' <= c && c < '[') || c == '_'
                                val getOperationToken = g0_2.a
                                if (isValue) {
                                    val start = tokenizer.b
                                    var stringValue = start
                                    var functionNameEnd: Int? = null
                                    do {
                                        val nameStart = tokenizer.b
                                        var c2 = tokenizer.a()
                                        while (('a' <= c2 && c2 < '{') || ('A' <= c2 && c2 < '[') || c2 == '_' || ('0' <= c2 && c2 < ':')) {
                                            tokenizer.b(1)
                                            c2 = tokenizer.a()
                                        }
                                        // Dots join name segments. A dot with nothing before it in
                                        // its segment, as in "a..b", is rejected.
                                        if (tokenizer.a() == '.') {
                                            functionNameEnd = tokenizer.b + 1
                                            tokenizer.b(1)
                                            if (functionNameEnd - nameStart <= 1) {
                                                throw l_2(null, "Unexpected token: .")
                                            }
                                        }
                                        c2 = tokenizer.a()
                                    } while (('a' <= c2 && c2 < '{') || ('A' <= c2 && c2 < '[') || c2 == '_' || ('0' <= c2 && c2 < ':') || tokenizer.a() == '.')
                                    stringValue = tokenizer.b
                                    var functionNamePart: f? = null
                                    while (tokenizer.a() == ' ' || tokenizer.a() == '\t' || tokenizer.a() == '\r' || tokenizer.a() == '\n') {
                                        tokenizer.b(1)
                                    }
                                    // A name followed by '(', after any whitespace, is a call.
                                    // Without a dot it adds only f(name). With a dot, "obj.fn("
                                    // adds the value "obj", then g0_2.a, then f("fn").
                                    if (tokenizer.a() == '(') {
                                        functionNamePart = f(ac.u_2.t0(tokenizer.a, functionNameEnd ?: start, stringValue))
                                        if (functionNameEnd == null) {
                                            rpnOperations.add(functionNamePart)
                                            continue
                                        }
                                        stringValue = functionNameEnd - 1
                                    }
                                    val valueString = ac.u_2.t0(tokenizer.a, start, stringValue)
                                    val booleanValue = when (valueString) {
                                        "true" -> g(true)
                                        "false" -> g(false)
                                        else -> null
                                    }
                                    if (booleanValue == null) {
                                        val lastIndex = stringValue - 1
                                        // A value name may not end with '.', as in "a.".
                                        if ((if (lastIndex < 0 || lastIndex >= tokenizer.a.size) '\u0000' else tokenizer.a[lastIndex]) == '.') {
                                            throw l_2(null, "Unexpected token: .")
                                        }
                                        rpnOperations.add(z8.k_2(valueString))
                                    } else {
                                        rpnOperations.add(booleanValue)
                                    }
                                    if (functionNamePart != null) {
                                        rpnOperations.add(getOperationToken)
                                        rpnOperations.add(functionNamePart)
                                    }
                                } else {
                                    // A bare '.' outside a name adds g0_2.a. Any other character
                                    // is an invalid token.
                                    if (tokenizer.a() != '.') {
                                        throw invalidTokenError(tokenizer)
                                    }
                                    tokenizer.b(1)
                                    rpnOperations.add(getOperationToken)
                                }
                            }
                        }
                    }
                }
                // Reaching the end of input before '}' means the expression was never closed.
                if (tokenizer.a() != '}') {
                    throw b0("'}' expected at end of expression at ${tokenizer.b}")
                }
                tokenizer.b(1)
                val suffix = parseLiteralText(tokenizer, isStartQuote)
                // This is the only case that skips wrapping: unquoted, no text before, none after,
                // and no further expression.
                if (!isStartQuote
                    && expressionBuffer.isEmpty()
                    && suffix == null && !isExpressionStart(tokenizer.a(), tokenizer)) {
                    tokens.addAll(rpnOperations)
                    return
                }
                if (expressionBuffer.isEmpty()) {
                    expressionBuffer.add(combineToken)
                }
                expressionBuffer.add(t0_2.a)
                expressionBuffer.addAll(rpnOperations)
                expressionBuffer.add(r0_2.a)
                if (suffix != null) {
                    expressionBuffer.add(i_2(suffix))
                }
            }
            // A quoted literal must stop on its closing quote, not on the end of input.
            if (isStartQuote && !isQuoteEnd(tokenizer.a(), tokenizer)) {
                throw b0("''' expected at end of string literal at ${tokenizer.b}")
            }
            if (expressionBuffer.isNotEmpty()) {
                tokens.addAll(expressionBuffer)
                tokens.add(q0_2.a)
            }
            if (isStartQuote) {
                tokenizer.b(1)
            }
        }
*/

        /**
         * The start event is logged before sending. Send failures are only printed, never
         * rethrown.
         */
        @JvmStatic
        fun reportConnectEvent(param: ConnParam) {
            DeviceIds.logEvent("first_report_start")
            val content = JSON.toJSONString(param)
            LogBuffer.appendLine("cam report conn ev = $content")
            try {
                val reporter = DisconnectReporter(content, "connect")
                reporter.send()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Rounds down into coarse buckets: steps of 20 below 100, 100 below 1000, 200 below 2000,
         * 500 below 5000, 1000 below 10000, 2000 below 20000 and 5000 below 50000. Negative values
         * give 0, and 50000 or more gives 50000. Examples: 57 gives 40, 1500 gives 1400, 42000
         * gives 40000.
         */
        @JvmStatic
        fun roundToBucket(original: Long): Long {
            return if (original < 0L) {
                0L
            } else if (original < 100L) {
                20 * (original / 20)
            } else if (original < 1000L) {
                100 * (original / 100)
            } else if (original < 2000L) {
                200 * (original / 200)
            } else if (original < 5000L) {
                500 * (original / 500)
            } else if (original < 10000L) {
                1000 * (original / 1000)
            } else if (original < 20000L) {
                2000 * (original / 2000)
            } else if (original < 50000L) {
                5000 * (original / 5000)
            } else {
                50000L
            }
        }

        /**
         * Even with zero delay the runnable is queued. On the main thread it runs after the
         * current message, not inline.
         */
        @JvmStatic
        fun postOnMainThread(runnable: Runnable) {
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.postDelayed(runnable, 0)
        }

/*
        /**
         * Bit 1 of [defaultsMask] resets the capacity to 0, bit 2 resets the overflow policy to SUSPEND.
         */
        @JvmStatic
        fun createChannel(capacity: Int, defaultsMask: Int, onBufferOverflow: fc.c?): fc.j_2<Any> {
            // Example: defaultsMask 3 always gives fc.j_2(0), because capacity becomes 0 and the
            // policy SUSPEND.
            val size = if (defaultsMask and 1 != 0) 0 else capacity
            val or = if (defaultsMask and 2 != 0) fc.c.SUSPEND else onBufferOverflow
            // -2, -1, 0 and Int.MAX_VALUE are special capacities; any other value is a buffer of
            // that size. A non-SUSPEND policy switches to fc.w_2, and capacity 0 or -2 then gets
            // one slot.
            return when (size) {
                -2 -> {
                    if (or == fc.c.SUSPEND) {
                        fc.j_2(fc.m_2.b)
                    } else {
                        fc.w_2(1, or)
                    }
                }
                -1 -> {
                    // The conflated capacity -1 accepts only SUSPEND. It becomes one slot that
                    // drops the oldest element, and any other policy throws.
                    if (or === fc.c.SUSPEND) fc.w_2(1, fc.c.DROP_OLDEST) // conflate
                    else throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                }
                0 -> {
                    if (or === fc.c.SUSPEND)
                        fc.j_2(0)
                    else
                        fc.w_2(1, or)
                }
                // Int.MAX_VALUE ignores the overflow policy.
                Int.MAX_VALUE -> {
                    fc.j_2(Integer.MAX_VALUE)
                }
                else -> {
                    if (or == fc.c.SUSPEND) {
                        fc.j_2(size)
                    } else {
                        fc.w_2(size, or)
                    }
                }
            }
        }
*/

/*
        @JvmStatic
        fun requestFocusIfTrue(view: View, expression: w9.e, divView: q8.c, resolver: w9.h_2) {
            if (expression.a(resolver) as Boolean) {
                xc.b_2.O(view, divView)
                view.requestFocus()
            }
        }
*/

        @JvmStatic
        fun hasLetterOrNonAscii(text: String): Boolean {
            for (i in text.indices) {
                val c = text[i]
                if (c.code >= 128 || Character.isLetter(c)) return true
            }
            return false
        }

/*
        @JvmStatic
        fun bindActions(
            view: View,
            actions: List<g2_2>?,
            resolver: w9.h_2,
            callback: rb.l_2<Any?, Any?>
        ) {
            // Views that are not f9.c, and null action lists, get nothing bound.
            if (view is f9.c && actions != null) {
                for (action in actions) {
                    view.g(action.b.d(resolver, callback))
                }
            }
        }
*/

/*
        /**
         * Null actions give an empty list. Each expression result is cast to Boolean.
         */
        @JvmStatic
        fun filterEnabled(actions: List<g2_2>?, resolver: w9.h_2): List<g2_2> {
            return actions?.filter { it.b.a(resolver) as Boolean } ?: emptyList()
        }
*/

        @JvmStatic
        fun saveMaskState() {
            val prefEditor = com.bumptech.glide.AppHelpers.prefs().edit()
            prefEditor.putBoolean("is_mask_key", true)
            prefEditor.apply()

            // The count is read with getInt but stored with putLong, so mask_start_times_key must
            // be read back as a Long.
            val tryShowTimes: Long = com.bumptech.glide.AppHelpers.prefs().getInt("rate_try_show_times_key", 0).toLong()
            val maskTimesEditor = com.bumptech.glide.AppHelpers.prefs().edit()
            maskTimesEditor.putLong("mask_start_times_key", tryShowTimes)
            maskTimesEditor.apply()
        }

/*
        /**
         * Parses an ISO-8601 style duration, such as "P1DT2H30M" or "-PT1.5S", into the encoded
         * Long form. Only days are accepted before 'T', and only H, M and S after it. Empty input,
         * "P" alone, "PT" or a second 'T' throw IllegalArgumentException.
         */
        @JvmStatic
        fun parseIsoDuration(input: String): Long {
            val count = input.length
            if (count == 0) {
                throw IllegalArgumentException("The string is empty")
            }
            val sign = input[0]
            var pos = if (sign != '+' && sign != '-') 0 else 1
            // Only a leading sign counts. It is applied once to the total at the end, not to each
            // component.
            val isNegative = pos > 0 && ac.m_2.Z0(input, '-')
            if (count <= pos) {
                throw IllegalArgumentException("No components")
            }
            if (input[pos] != 'P') {
                throw IllegalArgumentException()
            }
            pos++
            if (pos == count) {
                throw IllegalArgumentException()
            }
            var prev: bc.c? = null
            var durationValue = 0L
            var isTimeIncluded = false
            while (pos < count) {
                if (input[pos] == 'T') {
                    if (isTimeIncluded || ++pos == count) throw IllegalArgumentException()
                    isTimeIncluded = true
                    continue
                }
                var lastPos = pos
                while (lastPos < input.length) {
                    val ch = input[lastPos]
                    // A component value may hold digits, '+', '-' and '.'. The first other
                    // character is taken as its unit.
                    if (('0' > ch || ch >= ':') && !ac.m_2.F0("+-.", ch)) break
                    lastPos++
                }
                val value = input.substring(pos, lastPos)
                if (value.isEmpty()) throw IllegalArgumentException()
                val unitPos = value.length + pos
                if (unitPos < 0 || unitPos >= input.length) {
                    throw IllegalArgumentException("Missing unit for value $value")
                }
                val designator = input[unitPos]
                pos = unitPos + 1
                val unit: bc.c = if (!isTimeIncluded) {
                    when (designator) {
                        'D' -> bc.c.DAYS
                        else -> throw IllegalArgumentException("Invalid or unsupported duration ISO non-time unit: $designator")
                    }
                } else {
                    when (designator) {
                        'H' -> bc.c.HOURS
                        'M' -> bc.c.MINUTES
                        'S' -> bc.c.SECONDS
                        else -> throw IllegalArgumentException("Invalid duration ISO time unit: $designator")
                    }
                }
                // Units must run strictly from larger to smaller, so "PT1M2H" and "PT1H1H" are
                // rejected.
                if (prev != null && prev.compareTo(unit) <= 0) {
                    throw IllegalArgumentException("Unexpected order of duration components")
                }
                val dotIndex = ac.m_2.L0(value, '.', 0, 6)
                // Only seconds take a fraction here. Other units go through parseLongSafe, which
                // does not accept a '.'. Example: "PT1.5S" adds 1 whole second plus 0.5 s as
                // 500000000 nanoseconds.
                if (unit == bc.c.SECONDS && dotIndex > 0) {
                    val wholeValue = bc.a_2.g(durationValue, toDuration(parseLongSafe(value.substring(0, dotIndex)), unit))
                    val fraction = value.substring(dotIndex).toDouble()
                    val fractionAsNanos = com.bumptech.glide.c.m(fraction, unit, bc.c.NANOSECONDS)
                    if (fractionAsNanos.isNaN()) {
                        throw IllegalArgumentException("Duration value cannot be NaN.")
                    }
                    val fractionDuration = h7.j_2.I(fractionAsNanos)
                    // A fraction whose nanosecond count fits ±4611686018426999999 keeps nanosecond
                    // precision. Larger ones fall back to the millisecond form.
                    durationValue = bc.a_2.g(
                        wholeValue,
                        if (-4611686018426999999L <= fractionDuration && fractionDuration < 4611686018427000000L)
                            fromNanos(fractionDuration)
                        else
                            fromMillisClamped(h7.j_2.I(com.bumptech.glide.c.m(fraction, unit, bc.c.MILLISECONDS)))
                    )
                } else {
                    durationValue = bc.a_2.g(durationValue, toDuration(parseLongSafe(value), unit))
                }
                prev = unit
            }
            return if (isNegative) bc.a_2.k(durationValue) else durationValue
        }
*/

        /**
         * Null or empty URLs are ignored. An existing file at filesDir/img_cache/<name>.jpg is
         * deleted first, so the loader writes a fresh copy.
         */
        @JvmStatic
        fun cacheImage(url: String?) {
            if (url == null || url.length == 0) {
                return
            }
            val fileName = ToastUtils.toFileName(url)
            val path = AppContext.get().filesDir.toString() + File.separator + "img_cache" + File.separator + fileName + ".jpg"
            val cacheFile = File(path)
            if (cacheFile.exists()) {
                cacheFile.delete()
            }
            val flagImageLoader = FlagImageLoader(url, path, fileName)
            CoroutineScope(Dispatchers.IO).launch { flagImageLoader() }
        }

/*
        /**
         * Mapped by ordinal, so this depends on the declaration order of mj. Ordinal 1 maps to
         * MEDIUM and 2 to REGULAR.
         */
        @JvmStatic
        fun mapFontWeight(weight: mj): r7.c {
            return when (weight.ordinal) {
                0 -> r7.c.LIGHT
                1 -> r7.c.MEDIUM
                2 -> r7.c.REGULAR
                3 -> r7.c.BOLD
                else -> throw v(2)
            }
        }
*/

/*
        @JvmStatic
        @Throws(JSONException::class)
        fun copyArrayToString(array: JSONArray): String {
            return xc.b_2.T(array, 1).toString()
        }
*/

/*
        /**
         * Repeats padding cyclically up to length chars, so length 5 with "ab" gives "ababa".
         * Empty padding records a warning and returns "". A length of 0 or less returns "" with no
         * warning.
         */
        @JvmStatic
        fun buildPadding(evaluationContext: c1.v, expressionContext: x8.k_2, length: Int, padding: String): String {
            if (padding.length == 0 || length <= 0) {
                if (padding.length == 0) {
                    val errorReporter = evaluationContext.f as ba.a_2
                    val warning = Throwable("Warning occurred while evaluating '${expressionContext.a_5}': String for padding is empty.")
                    val errorCollector = errorReporter.c as n8.c
                    errorCollector.d.add(warning)
                    errorCollector.b()
                }
                return ""
            }
            val builder = StringBuilder(length)
            val iterator = h7.j_2.N(0, length).iterator()
            while (iterator.d) {
                builder.append(padding[iterator.nextInt() % padding.length])
            }
            return builder.toString()
        }
*/

/*
        @JvmStatic
        @Throws(JSONException::class)
        fun copyObjectToString(obj: JSONObject): String {
            return xc.b_2.U(obj, 1).toString()
        }
*/

        @JvmStatic
        fun closeQuietly(closeable: Closeable) {
            try {
                closeable.close()
            } catch (e: IOException) {
            }
        }

/*
        @JvmStatic
        fun throwEvaluationError(expression: String, reason: String, cause: RuntimeException?): Nothing {
            throw l_2(cause, "Failed to evaluate [$expression]. $reason")
        }
*/

        /**
         * The same reference, including both null, compares equal. Null sorts before any value.
         */
        @JvmStatic
        fun compareNullable(first: Comparable<*>?, second: Comparable<*>?): Int {
            if (first === second) return 0
            if (first == null) return -1
            if (second == null) return 1
            @Suppress("UNCHECKED_CAST")
            return (first as Comparable<Any>).compareTo(second)
        }

/*
        /**
         * Both types are named when the classes differ, otherwise one. A value outside the listed
         * classes throws the "Unable to find type" error instead of the operator error.
         */
        @JvmStatic
        fun throwOperatorError(operator: f0_2, left: Any, right: Any): Nothing {
            val expression = formatForMessage(left) + " " + operator + " " + formatForMessage(right)
            val typesDescription = if (left.javaClass != right.javaClass) {
                val leftType = when (left) {
                    is Long -> x8.n_2.INTEGER
                    is Double -> x8.n_2.NUMBER
                    is Boolean -> x8.n_2.BOOLEAN
                    is String -> x8.n_2.STRING
                    is a9.c -> x8.n_2.DATETIME
                    is a9.a_2 -> x8.n_2.COLOR
                    is a9.d -> x8.n_2.URL
                    is JSONObject -> x8.n_2.DICT
                    is JSONArray -> x8.n_2.ARRAY
                    else -> throw l_2(null, "Unable to find type for " + left.javaClass.name)
                }
                val rightType = when (right) {
                    is Long -> x8.n_2.INTEGER
                    is Double -> x8.n_2.NUMBER
                    is Boolean -> x8.n_2.BOOLEAN
                    is String -> x8.n_2.STRING
                    is a9.c -> x8.n_2.DATETIME
                    is a9.a_2 -> x8.n_2.COLOR
                    is a9.d -> x8.n_2.URL
                    is JSONObject -> x8.n_2.DICT
                    is JSONArray -> x8.n_2.ARRAY
                    else -> throw l_2(null, "Unable to find type for " + right.javaClass.name)
                }
                "different types: " + leftType.b + " and " + rightType.b
            } else {
                val type = when (left) {
                    is Long -> x8.n_2.INTEGER
                    is Double -> x8.n_2.NUMBER
                    is Boolean -> x8.n_2.BOOLEAN
                    is String -> x8.n_2.STRING
                    is a9.c -> x8.n_2.DATETIME
                    is a9.a_2 -> x8.n_2.COLOR
                    is a9.d -> x8.n_2.URL
                    is JSONObject -> x8.n_2.DICT
                    is JSONArray -> x8.n_2.ARRAY
                    else -> throw l_2(null, "Unable to find type for " + left.javaClass.name)
                }
                type.b + " type"
            }
            throwEvaluationError(expression, "Operator '$operator' cannot be applied to $typesDescription.", null)
        }
*/

/*
        /**
         * The first selector with a non-zero result decides. With no selectors, or all results
         * equal, the result is 0.
         */
        @JvmStatic
        fun compareBySelectors(first: Any?, second: Any?, selectors: Array<rb.l_2<Any?, *>>): Int {
            for (selector in selectors) {
                val result = compareNullable(selector.invoke(first) as Comparable<*>?, selector.invoke(second) as Comparable<*>?)
                if (result != 0) {
                    return result
                }
            }
            return 0
        }
*/

/*
        @JvmStatic
        fun throwFunctionError(name: String, args: List<*>, reason: String, cause: IllegalArgumentException?): Nothing {
            throwEvaluationError(functionCallString(name, args), reason, cause)
        }
*/

/*
        /**
         * Returns true when [div] or any of its nested children has one of the checked base properties set.
         */
        @JvmStatic
        fun treeHasProperties(div: p1_2, resolver: w9.h_2): Boolean {
            // A node with any of these set answers true at once. Only y0_2 and c1_2 are descended
            // into. y0_2 children are checked with their own resolver item.b, c1_2 children with
            // the caller's. k1_2, a1_2, g1_2 and m1_2 return false here without visiting children.
            // Any other p1_2 subclass throws.
            val base = div.d()
            if (base.y() == null && base.j() == null && base.i() == null) {
                when (div) {
                    is y0_2 -> {
                        for (item in xb.d.k(div.c, resolver) as Iterable<f9.a_2>) {
                            if (treeHasProperties(item.a, item.b)) return true
                        }
                    }
                    is c1_2 -> {
                        for (child in xb.d.T(div.c) as Iterable<p1_2>) {
                            if (treeHasProperties(child, resolver)) return true
                        }
                    }
                    is n1_2, is d1, is b1, is i1_2, is e1_2, is k1_2, is a1_2, is g1_2, is m1_2,
                    is z0, is h1_2, is j1, is o1_2, is f1, is l1_2 -> return false
                    else -> throw v(2)
                }
                return false
            }
            return true
        }
*/

/*
        /**
         * Only an eb.j_2 rethrows its stored exception. Any other value, null included, passes.
         */
        @JvmStatic
        fun throwIfFailure(result: Any?) {
            if (result is eb.j_2) {
                throw result.b
            }
        }
*/

/*
        @JvmStatic
        fun createFailure(exception: Throwable): eb.j_2 {
            return eb.j_2(exception)
        }
*/

/*
        /**
         * For units at or below SECONDS any Int fits in nanoseconds, so no range check is needed.
         * Int.MAX_VALUE seconds is about 2.15e18 ns, under the 4.61e18 limit.
         */
        @JvmStatic
        fun intToDuration(value: Int, unit: bc.c): Long {
            if (unit.compareTo(bc.c.SECONDS) <= 0) {
                return fromNanos(com.bumptech.glide.c.o(value.toLong(), unit, bc.c.NANOSECONDS))
            }
            return toDuration(value.toLong(), unit)
        }
*/

/*
        @JvmStatic
        fun createFadeTransitionSet(transition: a60, resolver: w9.h_2): TransitionSet {
            return TransitionSet().addTransition(Fade()).addTransition(y7.k_2(transition.j.a(resolver) as z50, null))
                .setInterpolator(i7.c())
        }
*/

/*
        /**
         * Values within ±maxInUnit keep nanosecond precision. Beyond that the result uses the
         * millisecond form, clamped to ±4611686018427387903 (Long.MAX_VALUE shr 1), so the one-bit
         * shift cannot overflow. Example: 1 second is stored as fromNanos(1000000000), which is
         * 2000000000.
         */
        @JvmStatic
        fun toDuration(value: Long, unit: bc.c): Long {
            val nanos = bc.c.NANOSECONDS
            val maxInUnit = com.bumptech.glide.c.o(4611686018426999999L, nanos, unit)
            if (-maxInUnit <= value && value <= maxInUnit) {
                return fromNanos(com.bumptech.glide.c.o(value, unit, nanos))
            }
            return fromMillis(h7.j_2.g(com.bumptech.glide.c.n(value, unit, bc.c.MILLISECONDS), -4611686018427387903L, 4611686018427387903L))
        }
*/

        /** Encodes a millisecond value: shifted left with the lowest bit set. */
        @JvmStatic
        fun fromMillis(value: Long): Long {
            // Example: 5 ms encodes to 11. The low bit tells the two forms apart, so one Long can
            // hold either unit.
            return (value shl 1) + 1L
        }

        /**
         * Strings are shown quoted, as 'abc'. Arrays and dicts hide their contents.
         */
        @JvmStatic
        fun formatForMessage(value: Any): String {
            if (value is JSONArray) {
                return "<array>"
            }
            if (value is JSONObject) {
                return "<dict>"
            }
            if (value is String) {
                return "'$value'"
            }
            return value.toString()
        }

/*
        /**
         * Between ±4611686018426 ms, multiplying by 1000000 still fits the nanosecond range, so
         * the value is stored as nanoseconds. Outside that range it stays in milliseconds,
         * clamped. Example: 1500 ms becomes fromNanos(1500000000).
         */
        @JvmStatic
        fun fromMillisClamped(value: Long): Long {
            if (-4611686018426L <= value && value < 4611686018427L) {
                return fromNanos(value * 1000000)
            }
            return fromMillis(h7.j_2.g(value, -4611686018427387903L, 4611686018427387903L))
        }
*/

/*
        @JvmStatic
        fun joinArgs(list: List<*>): String {
            return fb.l_2.t0(list as Iterable<*>, ", ", null, null, x8.m_2.i, 30)
        }
*/

        /** Encodes a nanosecond value: shifted left with the lowest bit clear. */
        @JvmStatic
        fun fromNanos(value: Long): Long {
            // Example: 7 ns encodes to 14. Every caller shown keeps the value within
            // ±4611686018426999999, so the shift cannot overflow.
            return value shl 1
        }

/*
        @JvmStatic
        fun toTransition(transition: w9_2, edge: z50, reverse: Boolean, resolver: w9.h_2): Transition? {
            val ordinal = (transition.e.a(resolver) as v9_2).ordinal
            // Ordinals 3 and 5 give no transition, and then no duration or interpolator is applied
            // either. reverse picks transition.h over transition.b.
            val result: Transition? = when (ordinal) {
                0 -> Fade()
                1 -> {
                    val value = if (reverse) transition.h else transition.b
                    y7.k_2(edge, if (value != null) (value.a(resolver) as Number).toDouble().toFloat() else null)
                }
                2 -> {
                    val value = if (reverse) transition.h else transition.b
                    // With no value this defaults to 1.0f, while ordinal 1 passes null on.
                    y7.i_2(if (value != null) (value.a(resolver) as Number).toDouble().toFloat() else 1.0f)
                }
                3 -> null
                4 -> {
                    val set = TransitionSet()
                    val children = transition.d as List<w9_2>?
                    if (children != null) {
                        // Children share edge, reverse and resolver. The set then gets its own
                        // duration and interpolator below.
                        for (child in children) {
                            toTransition(child, edge, reverse, resolver)?.let { set.addTransition(it) }
                        }
                    }
                    set
                }
                5 -> null
                else -> throw v(2)
            }
            return result?.setDuration((transition.a.a(resolver) as Number).toLong())
                ?.setInterpolator(toInterpolator(transition.c.a(resolver) as z9))
        }
*/

/*
        @JvmStatic
        fun endTransactionQuietly(database: ca.b_2) {
            try {
                database.b.endTransaction()
            } catch (e: IllegalStateException) {
            }
        }
*/

/*
        @JvmStatic
        fun toVariable(variable: p80): w8.q_2 {
            return when (variable) {
                is i80 -> {
                    val value = variable.b
                    w8.j_2(value.a, value.b)
                }
                is l80 -> {
                    val value = variable.b
                    w8.n_2(value.a, value.b)
                }
                is m80 -> {
                    val value = variable.b
                    w8.m_2(value.a, value.b)
                }
                is n80 -> {
                    val value = variable.b
                    w8.o_2(value.a, value.b)
                }
                is j80 -> {
                    val value = variable.b
                    w8.k_2(value.a, value.b)
                }
                is o80 -> {
                    val value = variable.b
                    w8.p_2(value.a, value.b)
                }
                is k80 -> {
                    val value = variable.b
                    w8.l_2(value.a, value.b)
                }
                is h80 -> {
                    val value = variable.b
                    w8.i_2(value.a, value.b)
                }
                else -> throw v(2)
            }
        }
*/

/*
        @JvmStatic
        fun functionCallString(name: String, args: List<*>): String {
            return fb.l_2.t0(args as Iterable<*>, null, "$name(", ")", x8.m_2.h, 25)
        }
*/

        @JvmStatic
        fun recordRateShow() {
            val tryShowTimes = com.bumptech.glide.AppHelpers.prefs().getInt("rate_try_show_times_key", 0) + 1
            val prefEditor = com.bumptech.glide.AppHelpers.prefs().edit()
            prefEditor.putInt("rate_try_show_times_key", tryShowTimes)
            prefEditor.apply()
            val lastShowTime = com.bumptech.glide.AppHelpers.prefs().getLong("last_show_time_key", 0L)
            val currentTimeMillis = System.currentTimeMillis()
            val lastShowEditor = com.bumptech.glide.AppHelpers.prefs().edit()
            lastShowEditor.putLong("last_show_time_key", currentTimeMillis)
            lastShowEditor.apply()
            val hoursSince = TimeUtils.spanSince(3600000, lastShowTime)
            // today_rate_show_times_key resets to 0 when lastShowTime is set and spanSince reports
            // 24 or more 3600000 ms units. Otherwise it is incremented.
            if (lastShowTime != 0L && hoursSince >= 24L) {
                val todayEditor = com.bumptech.glide.AppHelpers.prefs().edit()
                todayEditor.putInt("today_rate_show_times_key", 0)
                todayEditor.apply()
                return
            }
            val todayShowTimes = com.bumptech.glide.AppHelpers.prefs().getInt("today_rate_show_times_key", 0) + 1
            val todayEditor = com.bumptech.glide.AppHelpers.prefs().edit()
            todayEditor.putInt("today_rate_show_times_key", todayShowTimes)
            todayEditor.apply()
        }

        @JvmStatic
        fun getAllowedAppList(): ArrayList<String> {
            val list = ArrayList<String>()
            // The list is stored under the data key from TlsPlusManager, so it is read from that
            // MMKV instance.
            val dataKey = TlsPlusManager.getDataKey(AppContext.get())
            val savedList = MMKV.mmkvWithID(dataKey).decodeString("key_allow_app_list_2455")
            if (!TextUtils.isEmpty(savedList)) {
                // The saved list is comma-separated, and only trailing empty entries are dropped.
                // "a,b," gives [a, b], but "a,,b" keeps an empty middle entry. Flagged packages
                // are appended even if already present.
                list.addAll(Arrays.asList(*savedList.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()))
            }
            val suggestPg = EncryptedPrefs.getBoolean("key_pg", false)
            LogBuffer.appendLine("suggest pg = $suggestPg")
            if (suggestPg) {
                list.add("com.google.android.gms")
            }
            val suggestPs = EncryptedPrefs.getBoolean("key_ps", false)
            LogBuffer.appendLine("suggest ps = $suggestPs")
            if (suggestPs) {
                list.add(ToastUtils.getPackageName())
            }
            return list
        }

/*
        /**
         * Mapped by ordinal, so reordering z9 changes which interpolator is used.
         */
        @JvmStatic
        fun toInterpolator(interpolator: z9): Interpolator {
            return when (interpolator.ordinal) {
                0 -> LinearInterpolator()
                1 -> i7.c(i7.c.e)
                2 -> i7.c(i7.c.c)
                3 -> i7.c(i7.c.f)
                4 -> i7.c(i7.c.d)
                5 -> i7.c()
                else -> throw v(2)
            }
        }
*/

/*
        /**
         * sc.j1 wrappers are unwrapped recursively until a qc.b_2 or some other descriptor is
         * reached.
         */
        @JvmStatic
        fun findCapturedClass(descriptor: qc.g): yb.c<*>? {
            if (descriptor is qc.b_2) {
                return descriptor.b
            }
            if (descriptor is sc.j1) {
                return findCapturedClass(descriptor.a)
            }
            return null
        }
*/

/*
        /**
         * Returns context unchanged when xc.b_2.q0(div) is false. Otherwise it uses the runtime
         * store's resolver, or context.b when there is no store or no result.
         */
        @JvmStatic
        fun withDivResolver(context: e8.k_2, div: p1_2, path: w7.c): e8.k_2 {
            if (!xc.b_2.q0(div)) {
                return context
            }
            val runtimeStore = context.c
            val resolver = runtimeStore?.let { m7.d.a(it, path.b(), div, context.b, null, 8) }?.a ?: context.b
            return context.a(resolver)
        }
*/

        @JvmStatic
        fun loadP2pAppList(): MutableList<String>? {
            var list: MutableList<String>? = ArrayList()
            var content: String? = null
            try {
                val stream = AppContext.get().assets.open("p2p.json")
                val output = ByteArrayOutputStream()
                val buffer = ByteArray(1024)
                while (true) {
                    val read = stream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                content = output.toString()
                stream.close()
                output.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                if (!TextUtils.isEmpty(content)) {
                    list = JSON.parseArray(content, String::class.java)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Unlike getAllowedAppList, these packages are added when the flags are off. If the
            // asset is missing or cannot be parsed, the list starts empty.
            val suggestPg = EncryptedPrefs.getBoolean("key_pg", false)
            LogBuffer.appendLine("suggest pg = $suggestPg")
            if (!suggestPg) {
                list!!.add("com.google.android.gms")
            }
            val suggestPs = EncryptedPrefs.getBoolean("key_ps", false)
            LogBuffer.appendLine("suggest ps = $suggestPs")
            if (!suggestPs) {
                list!!.add(ToastUtils.getPackageName())
            }
            return list
        }

/*
        /**
         * Items match when item.d equals the resolved id. With no selected id, or no match, the
         * result falls back to fb.l_2.p0(states).
         */
        @JvmStatic
        fun findSelectedState(state: mz, resolver: w9.h_2): lz {
            val states = state.y
            val selectedId = state.j
            if (selectedId != null) {
                var found: lz? = null
                for (item in states as Iterable<lz>) {
                    if (item.d == selectedId.a(resolver)) {
                        found = item
                        break
                    }
                }
                if (found != null) {
                    return found
                }
            }
            return fb.l_2.p0(states) as lz
        }
*/
    }
}
