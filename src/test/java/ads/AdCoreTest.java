/*
 * Drives AdManager and AdCacheManager through load, show, expiry, scheduling, on-off switches, the
 * native interstitial screen and the debug screen. setUp resets the shared singletons and installs
 * a three-place config, so every test starts from an empty cache. Loads and callbacks finish on
 * the main looper, so each test calls idle or idleFor before it asserts. Results are checked
 * through the ordered events list that listener fills.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bridazo.booster.fast.speedy.phone.ads.R;
import com.bridazo.booster.fast.speedy.phone.ads.debug.AdsCacheStatusActivity;
import com.bridazo.booster.fast.speedy.phone.ads.nativeads.full.NativeIntAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.MobileAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import adcache.AdCacheManager;
import adrequest.AdRequest;
import app.ads.AdHolderBase;
import app.ads.NativeHolder;
import app.ads.callbacks.AdLoadCallback;
import callback.AdCallback;
import prefs.Prefs;
import util.AppContext;

/** The ad core over the SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdCoreTest {

    /**
     * Entries are appended in callback order, and tests compare the whole list, so both order and
     * count matter.
     */
    private final List<String> events = new ArrayList<>();

    private final AdCallback listener = new AdCallback() {
        @Override public void onAdShowed() { events.add("showed"); }
        @Override public void onAdClosed() { events.add("closed"); }
        @Override public void onAdCompleted() { events.add("completed"); }
        @Override public void onAdFailed() { events.add("failed"); }
    };

    /**
     * loadConfig must follow setValue so that AdManager re-reads the places from the new JSON.
     */
    private static void config(String json) {
        FirebaseRemoteConfig.getInstance().setValue(AdManager.DEFAULT_PARAM_NAME, json);
        AdManager.loadConfig();
    }

    /**
     * Runs every task already posted to the main looper; without it the ad loads started by loadAd
     * would not have finished when the asserts run.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        // Set first because the ad code reaches the Context through AppContext.
        AppContext.application = RuntimeEnvironment.getApplication();
        // The cache is a singleton that outlives each test, so cached ads and in-flight loads are
        // cleared here.
        AdCacheManager.getInstance().cacheAdsList.clear();
        AdCacheManager.getInstance().loading.clear();
        // Three places: vpn_conn with one interstitial slot, vpn_qidong with one native slot and a
        // 3-second countdown, and start with one interstitial slot on the other network.
        config("{places:[{id:'vpn_conn',slots:[{type:'yandex_int',adPlaceID:'int-1'}]},"
                + "{id:'vpn_qidong',countdownSeconds:3,layoutType:1,slots:[{type:'yandex_native',adPlaceID:'nat-1'}]},"
                + "{id:'start',slots:[{type:'bigo_int',adPlaceID:'bigo-1'}]}]}");
    }

    // A place loads through the Yandex stand-in, shows, and the show callbacks fire.
    @Test
    public void placeLoadsAndShowsWithCallbacks() {
        // A null callback loads the ad without reporting anything to events.
        AdManager.getInstance().loadAd("vpn_conn", null);
        idle();
        assertNotNull(AdManager.getInstance().getLoadedAd("vpn_conn"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(AdManager.getInstance().showAd(activity, "vpn_conn", listener));
        idle();
        // A successful show reports showed and then closed, with no completed entry.
        assertEquals(List.of("showed", "closed"), events);
        assertNull("a shown ad leaves the cache", AdManager.getInstance().getLoadedAd("vpn_conn"));
    }

    // A failed load reports the SDK's error code; a caller waiting to show gets a miss.
    @Test
    public void failedLoadReportsError() {
        // A one-element array lets the anonymous callback write the code back to the test.
        int[] code = {0};
        // The next load fails with code 3, which onError must pass through unchanged.
        MobileAds.setNextLoadError(new AdRequestError(3, "no fill"));
        AdRequest request = new AdRequest(AppContext.get(), AdManager.getInstance().getAdPlace("vpn_conn"));
        request.callback = new AdLoadCallback() {
            @Override public void onError(int error) { code[0] = error; }
        };
        request.start();
        idle();
        assertEquals(3, code[0]);
        // A failed load leaves nothing in the cache.
        assertFalse(AdCacheManager.isReady());

        MobileAds.setNextLoadError(new AdRequestError(2, "network"));
        AdManager.getInstance().loadAd("vpn_conn", listener);
        idle();
        // A load that fails with a listener attached reports completed and then failed.
        assertEquals(List.of("completed", "failed"), events);
    }

    // A cached ad older than 30 minutes is not shown, and leaves the cache.
    @Test
    public void expiredAdIsNotShown() {
        AdManager.getInstance().loadAd("vpn_conn", null);
        idle();
        AdHolderBase holder = AdCacheManager.getInstance().cacheAdsList.get(0);
        // 31 minutes back is 1,860,000 ms, past the 30-minute lifetime, so the next showAd must
        // reject the holder.
        holder.timestamp = System.currentTimeMillis() - 31 * 60 * 1000L;

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(AdManager.getInstance().showAd(activity, "vpn_conn", listener));
        // The rejected show returns false and reports completed then failed instead of showed.
        assertEquals(List.of("completed", "failed"), events);
        assertFalse(AdCacheManager.getInstance().cacheAdsList.contains(holder));
    }

    // scheduleAd hands the "start" ad to its callback once it loads, or an error once.
    @Test
    public void scheduleAdReportsResultOrErrorOnce() {
        List<String> results = new ArrayList<>();
        AdLoadCallback callback = new AdLoadCallback() {
            @Override public void onAdResult(AdHolderBase ad, boolean isWarmup) { results.add("result " + ad.adPlace); }
            @Override public void onAdError(int error) { results.add("error"); }
        };
        // idleFor advances the looper clock 6 seconds, past the 5000 ms delay, so the scheduled
        // load runs and reports once.
        AdCacheManager.getInstance().scheduleAd(5000, callback);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(List.of("result start"), results);

        results.clear();
        // The cache is cleared as well, so the second schedule has to load again and meets the
        // queued error rather than reusing the cached start ad.
        sg.bigo.ads.BigoAdSdk.setNextLoadError(new sg.bigo.ads.api.AdError(1, "no fill"));
        AdCacheManager.getInstance().cacheAdsList.clear();
        AdCacheManager.getInstance().scheduleAd(5000, callback);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Exactly one entry: the error, with no result before it.
        assertEquals(List.of("error"), results);
    }

    // Switches: a place switched off, or a premium user, loads and shows nothing.
    @Test
    public void switchesTurnPlacesOff() {
        // enabled:false switches the place off, so it reports not ready and its load fails
        // straight away.
        config("{places:[{id:'vpn_conn',enabled:false,slots:[{type:'yandex_int',adPlaceID:'int-1'}]}]}");
        assertFalse(AdManager.getInstance().isAdReady("vpn_conn"));
        AdManager.getInstance().loadAd("vpn_conn", listener);
        idle();
        assertEquals(List.of("completed", "failed"), events);
        assertFalse(AdCacheManager.isReady());

        config("{places:[{id:'vpn_conn',slots:[{type:'yandex_int',adPlaceID:'int-1'}]}]}");
        // With is_vip set, isAdEnabled turns false and preloadAds caches nothing, even though
        // vpn_conn is enabled again.
        Prefs.putBoolean("is_vip", true);
        assertFalse(AdManager.isAdEnabled());
        AdManager.preloadAds();
        idle();
        assertFalse(AdCacheManager.isReady());
    }

    // The native holder opens NativeIntAd, which counts down, then skip closes it.
    @Test
    public void nativeIntAdCountsDownAndCloses() {
        AdManager.getInstance().loadAd("vpn_qidong", null);
        idle();
        NativeHolder holder = (NativeHolder) AdManager.getInstance().getLoadedAd("vpn_qidong");
        // The listener is attached to the holder directly because the load above passed no
        // callback.
        holder.adListener = listener;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(holder.show(host));
        // show starts NativeIntAd from the host, so the started intent is taken from the host's
        // shadow.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(NativeIntAd.class.getName(), intent.getComponent().getClassName());

        // Built with that intent so the screen gets the holder's extras; only create runs, which
        // is enough to start the countdown.
        ActivityController<NativeIntAd> controller = Robolectric.buildActivity(NativeIntAd.class, intent).create();
        NativeIntAd screen = controller.get();
        TextView skip = screen.findViewById(R.id.ad_native_skip);
        assertEquals(View.VISIBLE, skip.getVisibility());
        // The skip label starts at 3, from countdownSeconds:3 in the vpn_qidong config.
        assertEquals("3", skip.getText().toString());
        skip.performClick();
        assertFalse("no skip during the countdown", screen.isFinishing());

        // Four seconds pass the 3-second countdown, after which the label shows the skip text and
        // a click finishes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(screen.getString(R.string.ad_skip), skip.getText().toString());
        skip.performClick();
        assertTrue(screen.isFinishing());
        assertTrue(events.contains("closed"));
    }

    // The debug screen lists the four places and what is cached for each.
    @Test
    public void debugScreenListsPlaces() {
        // Only vpn_conn is loaded, so its slot id shows on the debug screen while other places
        // show not found.
        AdManager.getInstance().loadAd("vpn_conn", null);
        idle();
        AdsCacheStatusActivity screen = Robolectric.buildActivity(AdsCacheStatusActivity.class).setup().get();
        String text = ((TextView) screen.findViewById(R.id.tvResult)).getText().toString();
        // vpn_shouye2 and vpn_close appear even though the config does not name them.
        for (String place : new String[]{"vpn_qidong", "vpn_shouye2", "vpn_conn", "vpn_close"}) {
            assertTrue(place, text.contains(place));
        }
        assertTrue(text.contains("id = int-1"));
        assertTrue(text.contains("not found"));
        assertTrue(((TextView) screen.findViewById(R.id.tvConfig)).getText().toString().contains("vpn_qidong"));
    }
}
