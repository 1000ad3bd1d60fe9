package app.ads2

/* library code: nothing in the app creates these kinds
import android.content.Context
import android.os.ParcelFileDescriptor

import androidx.viewpager.widget.ViewPager

import com.bytedance.sdk.component.pFF.sc.BT
import com.bytedance.sdk.component.pFF.sc.dE
import com.bytedance.sdk.component.pFF.sc.pFF_2
import com.bytedance.sdk.component.pFF.sc.zY
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
*/
import android.view.View
import com.bridazo.booster.fast.speedy.phone.ads.nativeads.small.NativeAdView
import com.bridazo.booster.fast.speedy.phone.smooth.location.LocationActivity
import com.bridazo.booster.fast.speedy.phone.smooth.ui.report.ReportActivity
/* library code: nothing in the app creates these kinds
import com.yandex.div.internal.widget.tabs.TabTitlesLayoutView
*/

/* library code: nothing in the app creates these kinds
import actions.Action
import adcache.AdCache
import adconfig.AdConfig
*/
import app.ads.callbacks.AdListener
import app.ads.callbacks.AdLoadCallback
import app.ads.AdHolderBase
/* library code: nothing in the app creates these kinds
import adslots.CachedSlot
import adslots.RewardedSlot
import adunits.CachedUnit
import adunits.RewardedUnit
import app.ui.lifecycle.DivView
*/
import app.callbacks2.TaskRunnable
/* library code: nothing in the app creates these kinds
import colors.ColorParser
import debug.DebugFlags
import deferred.Lazies
import divtabs.SimpleTab
import download.DownloadTask
import encoding.Encoder
import encoding.EncoderOptions
import errors.UnexpectedTypeException
import fonts.TypefaceProvider
import functions.SingleArgFunction
import handlers.ActionHandler
import headers.ByteReader
import headers.EndOfStreamException
*/
import home.HomeController
import dialogbase.DialogListener
/* library code: nothing in the app creates these kinds
import loaders.Loader
import loaders.LoaderCache
import loaders.LoaderFactory
import loaders.LoaderRegistry
import loaders.LoaderSource
import loaders.SourceLoader
import modules.FixedSerializerProvider
import modules.ModuleBuilder
import modules.ModuleCollector
import modules.SerializerFactoryProvider
import platform.ContextHolder
import pool.ByteArrayCache
import reflect.TypeRef
*/
import app.servers.PromoServerListFragment
import app.servers.ServerListFragment
/* library code: nothing in the app creates these kinds
import serial.Serializer
import settings.SettingsSource
import startup.DeferredValue
import storage.NetworkInfo
import storedvalues.ArrayValue
import storedvalues.BooleanValue
import storedvalues.ColorValue
import storedvalues.DictValue
import storedvalues.DoubleValue
import storedvalues.IntegerValue
import storedvalues.StringValue
import storedvalues.UrlValue
import streams.TextStreamReader
import support.EntryHolder
import support.ValueTypes
import tabs.Tab
import tabs.TabHost
import tabs.TabSelectedListener
import tabs.TabbedCard
import text.CharsetHolder
import urlloading.UrlLoader
*/
import util.Utils

/* library code: nothing in the app creates these kinds
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.RandomAccessFile
import java.net.MalformedURLException
import java.net.URL
import java.nio.channels.FileChannel

import org.json.JSONException
import org.json.JSONObject
*/

// One class for many small callbacks; `kind` selects which behaviour an instance provides.
class WrappedTarget : AdLoadCallback, AdListener, /* zY, */ DialogListener /*, OnUserEarnedRewardListener, LoaderFactory, Encoder, ByteReader, TabHost, TabSelectedListener, ModuleCollector */ {
    @JvmField
    val kind: Int
    @JvmField
    val target: Any?

/* library code: nothing in the app creates these kinds
    constructor(kind: Int) {
        this.kind = kind
        // Kind 20 wraps a kind-15 instance because createReader's non-14 branch casts target to
        // WrappedTarget.
        this.target =
            when (kind) {
                (15) -> LoaderCache(500L)
                (20) -> WrappedTarget(15)
                else -> LoaderSource(7)
            }
    }

    constructor(context: Context) {
        kind = 8
        target =
            ContextHolder(
                context,
                1
            )
    }

    constructor(source: SettingsSource) {
        kind = 5
        target =
            Lazies.create(
                DeferredValue(
                    source,
                    10
                )
            )
    }

    constructor(stream: InputStream) {
        kind = 28
        target =
            TextStreamReader(
                stream,
                CharsetHolder.DEFAULT
            )
    }
*/

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.target = value
    }

/* library code: nothing in the app creates these kinds
    constructor(typefaceProvider: TypefaceProvider) {
        kind = 26
        this.target = typefaceProvider
    }
*/

/* library code: nothing in the app creates these kinds
    override fun registerSerializer(kClass: TypeRef, serializer: Serializer) {
        val provider =
            FixedSerializerProvider(
                serializer
            )
        (target as ModuleBuilder).registerProvider(kClass, provider, true)
    }

    /**
     * Kind 25 drives a ViewPager directly. Other kinds reach the pager through the bound
     * TabbedCard and do nothing while J is null.
     */
    override fun onTabSelected(tab: Tab) {
        when (kind) {
            (25) -> {
                val position = tab.position
                (target as ViewPager).setCurrentItem(position)
            }
            else -> {
                val host = (target as TabTitlesLayoutView<*>).J
                if (host != null) {
                    val position = tab.position
                    ((host as WrappedTarget).target as TabbedCard).pager.setCurrentItem(position)
                }
            }
        }
    }

    override fun onTabReselected(tab: Tab) {
        when (kind) {
            (25) -> {
            }
            else -> {
                val titles = target as TabTitlesLayoutView<*>
                if (titles.J == null) return
                val position = tab.position
                val list = titles.K
                if (list != null) {
                    // The click action of the reselected tab's item is dispatched as a "click"
                    // event. Nothing happens until the titles view is bound to a host (J) and has
                    // items (K).
                    val simpleTab = list[position] as SimpleTab?
                    val action: Action?
                    if (simpleTab == null) {
                        action = null
                    } else {
                        action = simpleTab.item.clickAction
                    }
                    if (action != null) {
                        val eventManager = ((titles.J as WrappedTarget).target as TabbedCard).eventManager
                        if (action.extras != null) {
                            val enabled = DebugFlags.enabled
                        }
                        val context = eventManager.bindingContext
                        val view: DivView? = context.view
                        // With no DivView in the binding context, the action is handled with no
                        // view and no handler.
                        val handler: ActionHandler?
                        if (view != null) {
                            handler = view.getActionHandler()
                        } else {
                            handler = null
                        }
                        val resolver = context.resolver
                        eventManager.actionBinder.handleAction(
                            view,
                            resolver,
                            action,
                            "click",
                            handler
                        )
                    }
                }
                return
            }
        }
    }

    override fun readUnsignedShort(): Int {
        // Big-endian: the first byte is the high one, so bytes 0x01 then 0x02 give 258. readByte
        // yields 0..255, so the result is 0..65535.
        return readByte().toInt() shl 8 or readByte().toInt()
    }

    /**
     * Returns how many bytes were read, which is fewer than size if the stream ends early. It
     * throws only when the stream ends before any byte arrives; a size of 0 returns 0 without
     * reading.
     */
    override fun readFully(size: Int, buffer: ByteArray): Int {
        var offset = 0
        var read = 0
        while (offset < size) {
            read =
                (target as InputStream).read(buffer, offset, size - offset)
            if (read == -1) break
            offset += read
        }
        if (offset == 0 && read == -1) {
            throw EndOfStreamException()
        }
        return offset
    }
*/

    override fun onRefresh() {
        // The refresh indicator is shown before reload starts so the swipe gesture gets feedback
        // at once.
        when (kind) {
            11 -> {
                Utils.touch()
                val screen = target as ServerListFragment
                screen.swipeRefresh.isRefreshing = true
                screen.startPingRefresh()
            }
            else -> {
                Utils.touch()
                val page = target as PromoServerListFragment
                page.swipeRefresh.isRefreshing = true
                page.startPingRefresh()
            }
        }
    }

/* library code: nothing in the app creates these kinds
    override fun registerDecoder(
        baseClass: TypeRef,
        provider: SingleArgFunction
    ) {
        (target as ModuleBuilder).registerDefaultDecoder(baseClass, provider, true)
    }

    override fun registerContextual(
        baseClass: TypeRef,
        actualClass: TypeRef,
        serializer: Serializer
    ) {
        (target as ModuleBuilder).registerSubclass(baseClass, actualClass, serializer, true)
    }

    override fun registerEncoder(
        baseClass: TypeRef,
        provider: SingleArgFunction
    ) {
        (target as ModuleBuilder).registerDefaultEncoder(baseClass, provider, true)
    }

    override fun registerHandler(
        kClass: TypeRef,
        provider: SingleArgFunction
    ) {
        val factoryProvider = SerializerFactoryProvider(provider)
        (target as ModuleBuilder).registerProvider(kClass, factoryProvider, true)
    }

    /**
     * Kind 14 expects a LoaderSource target; every other kind expects a WrappedTarget target.
     */
    override fun createReader(registry: LoaderRegistry): Loader {
        return when (kind) {
            (14) ->
            SourceLoader(
                (target as LoaderSource),
                1
            )
            else ->
            UrlLoader(target as WrappedTarget)
        }
    }

    /**
     * Unlike InputStream.read, end of stream throws EndOfStreamException instead of returning -1.
     */
    override fun readByte(): Short {
        val read = (target as InputStream).read()
        if (read == -1) {
            throw EndOfStreamException()
        }
        return read.toShort()
    }

    /**
     * Returns the bytes actually skipped. A negative count skips nothing.
     */
    override fun skip(count: Long): Long {
        if (count < 0L) return 0L
        var remaining = count
        while (remaining > 0L) {
            val input = target as InputStream
            val skipped = input.skip(remaining)
            if (skipped > 0L) {
                remaining -= skipped
                continue
            }
            if (input.read() == -1) break
            remaining -= 1L
        }
        return count - remaining
    }

    @Throws(IOException::class)
    fun openChannel(): FileChannel {
        return when (kind) {
            (6) ->
            FileInputStream(
                target as File
            ).getChannel()
            else -> {
                val descriptor = target as ParcelFileDescriptor
                // A statSize of -1 marks a descriptor that is not a regular file, such as a pipe.
                // It is closed here because no stream will take ownership of it.
                if (descriptor.statSize == -1L) {
                    descriptor.close()
                    throw IllegalArgumentException("Not a file: ".plus(descriptor))
                }
                // AutoCloseInputStream closes the descriptor when the channel's stream is closed.
                ParcelFileDescriptor.AutoCloseInputStream(
                    descriptor
                ).getChannel()
            }
        }
    }
*/

    override fun onAdReady() {
        when (kind) {
            0 -> (target as NativeAdView).showLoading()
            else -> {
            }
        }
    }

    override fun onAdShowed() {
    }

    override fun onAdError(code: Int) {
        // For kind 0 the view is cleared and hidden only if it has no content, so
        // a failed refresh keeps the ad already shown.
        when (kind) {
            0 -> {
                val view = target as NativeAdView
                if (!view.adShown) {
                    view.releaseAd()
                    view.setVisibility(View.GONE)
                }
            }
            else -> {
                Utils.touch()
                (target as HomeController).host.refreshState()
            }
        }
    }

    override fun onAdResult(
        ad: AdHolderBase,
        isWarmup: Boolean
    ) {
        when (kind) {
            0 -> {
                // The previously bound ad is released before the new one is bound.
                val view = target as NativeAdView
                view.releaseAd()
                view.nativeAd = ad
                view.showAd()
            }
            else -> {
                Utils.touch()
                (target as HomeController).host.refreshState()
            }
        }
    }

    override fun onAdCompleted() {
        when (kind) {
            1 -> {
                (target as HomeController).host.rootView.postDelayed(
                TaskRunnable(
                    this,
                    22
                ), 300L
            )
            }
            else -> {
                // Other kinds open the location screen both when the ad completes and when it is
                // closed.
                val activity = target as ReportActivity
                LocationActivity.start(activity)
            }
        }
    }

    override fun onAdClicked() {
    }

    override fun onAdClosed() {
        when (kind) {
            1 -> (target as HomeController).host.navigate("action_start")
            else -> {
                val activity = target as ReportActivity
                LocationActivity.start(activity)
            }
        }
    }

    override fun onReset() {
    }

/* library code: nothing in the app creates these kinds
    override fun writeStreamToFile(
        data: Any,
        file: File,
        options: EncoderOptions
    ): Boolean {
        var outputStream: OutputStream? = null
        // The input stream is not closed here; it stays with the caller.
        val inputStream = data as InputStream
        val arrayClass = ByteArray::class.java
        val cache =
            target as ByteArrayCache
        // The 64 KiB buffer is borrowed from the cache and is returned on every exit path:
        // success, IOException and any other Throwable.
        val buffer = cache.obtain(65536, arrayClass) as ByteArray
        try {
            outputStream = FileOutputStream(file)
            while (true) {
                val read = inputStream.read(buffer)
                if (read == -1) break
                outputStream.write(
                    buffer,
                    0,
                    read
                )
            }
            outputStream.close()
        } catch (e: IOException) {
            if (outputStream != null) {
                try {
                    outputStream.close()
                } catch (ignored: IOException) {
                }
            }
            cache.release(buffer)
            return false
        } catch (e: Throwable) {
            if (outputStream != null) {
                try {
                    outputStream.close()
                } catch (ignored: IOException) {
                }
            }
            cache.release(buffer)
            throw e
        }
        // The stream was already closed on success. Closing a closed FileOutputStream has no
        // effect.
        try {
            outputStream?.close()
        } catch (ignored: IOException) {
        }
        cache.release(buffer)
        return true
    }

    /**
     * The RewardItem is not passed on; only the fact that a reward was earned reaches the
     * callback.
     */
    override fun onUserEarnedReward(item: RewardItem) {
        when (kind) {
            (13) -> (target as RewardedUnit).callback.onUserEarnedReward()
            else -> (target as RewardedSlot).callback.onUserEarnedReward()
        }
    }

    override fun sc(
        call: pFF_2?,
        bt: BT?
    ) {
        if (bt != null) {
            var stream: InputStream? = null
            var body: dE? = null
            val task = target as DownloadTask
            try {
                task.available = bt.We()
                if (!task.available) {
                    task.available = false
                    task.totalLength = -1L
                } else {
                    body = bt.TRI()
                    if (task.available && body != null) {
                        task.totalLength = body.sc() + task.offset
                        stream = body.zY()
                    }
                    if (stream != null) {
                        // Data is gathered in an 8192-byte buffer and written at the file position
                        // after task.offset, so a resumed download continues where the file ended.
                        val buffer = ByteArray(8192)
                        var position = task.offset
                        var total = 0L
                        var buffered = 0
                        while (true) {
                            // Each read fills only what is left of the buffer, so buffered reaches
                            // 8192 exactly when total is a multiple of 8192.
                            val read = stream.read(buffer, buffered, 8192 - buffered)
                            if (read == -1) break
                            buffered += read
                            total += read.toLong()
                            // write out on every full buffer and once the whole content has arrived
                            val flush =
                                if (total % 8192L == 0L || total == task.totalLength - task.offset) 1 else 0
                            task.progress.SR()
                            task.progress.Ql()
                            // Example: offset 1000 and body length 20000 give totalLength 21000.
                            // Writes happen when total reaches 8192, 16384 and 20000.
                            if (flush != 0) {
                                // Writes go through task.lock so no other writer moves the shared
                                // file pointer between the seek and the write.
                                synchronized(task.lock) {
                                    val randomAccessFile: RandomAccessFile = task.randomAccessFile
                                    task.progress.SR()
                                    val seekPosition = position
                                    // A failed write throws to the catch below, which marks the
                                    // download failed.
                                    randomAccessFile.seek(seekPosition)
                                    randomAccessFile.write(
                                        buffer,
                                        0,
                                        buffered
                                    )
                                    position += buffered.toLong()
                                    buffered = 0
                                }
                            }
                        }
                        task.progress.Ql()
                    }
                }
            } catch (e: Throwable) {
                // available false with totalLength -1 marks a failed download. The response
                // failure and the null-response paths use the same marking.
                task.available = false
                task.totalLength = -1L
            }
            try {
                stream?.close()
                body?.close()
                bt.close()
                // The download completes only when the file on disk is exactly the expected
                // length. A partial or failed transfer is never reported as complete.
                if (task.available && task.file.length() == task.totalLength) {
                    DownloadTask.complete(task)
                }
            } catch (ignored: Throwable) {
            }
        } else {
            val task = target as DownloadTask
            task.available = false
            task.totalLength = -1L
        }
    }

    override fun sc(
        call: pFF_2?,
        e: IOException?
    ) {
        val task = target as DownloadTask
        task.available = false
        (target as DownloadTask).totalLength = -1L
    }

    /**
     * Entries are keyed by AdConfig.id, so a later put for the same id replaces the earlier cached
     * entry.
     */
    fun registerEntry() {
        val holder: EntryHolder
        when (kind) {
            (3), (4) -> {
                holder = target as EntryHolder
                ((holder.registry
                        as AdCache).cachedAds)
                    .put(
                        (holder.key
                                as AdConfig).id,
                        holder.value as CachedUnit
                    )
            }
            (18) -> {
                holder = target as EntryHolder
                ((holder.registry
                        as AdCache).cachedAds)
                    .put(
                        (holder.key
                                as AdConfig).id,
                        holder.value as CachedSlot
                    )
            }
            else -> {
                holder = target as EntryHolder
                ((holder.registry
                        as AdCache).cachedAds)
                    .put(
                        (holder.key
                                as AdConfig).id,
                        holder.value as CachedSlot
                    )
            }
        }
    }
*/

/* library code: nothing in the app creates these kinds
    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun parseSetting(type: Int, name: String, json: JSONObject): NetworkInfo {
            // The type code is mapped to an ordinal first. Ordinals 0–7 select string, integer,
            // boolean, double, color, url, array and dict, and any other ordinal throws
            // UnexpectedTypeException.
            return when (ValueTypes.ordinal(type)) {
                0 -> {
                    // A missing "value" key, or one of the wrong JSON type, throws JSONException.
                    val string1 = json.getString("value")
                    StringValue(name, string1)
                }

                1 -> {
                    // Integers are read as long, so values outside the Int range are kept.
                    val longValue = json.getLong("value")
                    IntegerValue(name, longValue)
                }

                2 -> {
                    val booleanValue = json.getBoolean("value")
                    BooleanValue(name, booleanValue)
                }

                3 -> {
                    val doubleValue = json.getDouble("value")
                    DoubleValue(name, doubleValue)
                }

                4 -> {
                    val string2 = json.getString("value")
                    val color = ColorParser.parse(string2)
                    ColorValue(name, color)
                }

                5 -> {
                    val string = json.getString("value")
                    // The URL is constructed only to check its syntax; the stored value is the
                    // original string. A malformed URL surfaces as IllegalArgumentException, not
                    // JSONException.
                    try {
                        URL(string)
                        UrlValue(name, string)
                    } catch (e: MalformedURLException) {
                        throw IllegalArgumentException("Invalid url ".plus(string))
                    }
                }

                6 -> {
                    val jsonArray = json.getJSONArray("value")
                    ArrayValue(name, jsonArray)
                }

                7 -> {
                    val jsonObject = json.getJSONObject("value")
                    DictValue(name, jsonObject)
                }

                else -> throw UnexpectedTypeException(2)
            }
        }
    }
*/
}
