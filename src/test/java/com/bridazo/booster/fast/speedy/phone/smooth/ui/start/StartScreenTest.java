/*
 * Robolectric tests that drive StartActivity and AppForegroundObserver and check the results in
 * Prefs, shadowed broadcasts, started activities and toasts. The first test resets the
 * NetworkUtils singleton by reflection before building the activity. The second test takes the
 * first-launch branch, then stores a first-launch value and takes the other branch. The third test
 * points HTTP look-ups at a local MockWebServer through a system property and polls for the
 * asynchronous writes. It restores the shared flag, property and server in finally.
 */
package com.bridazo.booster.fast.speedy.phone.smooth.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.bridazo.booster.fast.speedy.phone.smooth.R;
import com.bridazo.booster.fast.speedy.phone.smooth.ui.home.HomeActivity;
import com.bridazo.booster.fast.speedy.phone.smooth.ui.privacy.PrivacyActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import app.node.sync.AppForegroundObserver;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import prefs.Prefs;
import vpn.NetworkUtils;

/** The start screen's v2ray resync and permission result, and the foreground refresh. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    // A stored v2ray state of 11 while DISABLED re-registers the state receiver and asks the
    // v2ray service for its state; its answer (12, not running) is stored.
    @Test
    public void v2rayStateIsResyncedAtStart() throws Exception {
        // Clearing the static singleton makes StartActivity build a new NetworkUtils, so the
        // receiver registration being checked happens inside this test.
        Field instance = NetworkUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        Prefs.putInt("pref_v2ray_state", 11);
        Robolectric.buildActivity(StartActivity.class).create();
        // The state receiver must listen for the activity-side action, and one broadcast to the
        // service action must carry the int extra "key" equal to 1.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver
                instanceof NetworkUtils.StateReceiver && w.intentFilter.hasAction("com.v2ray.ang.action.activity")));
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i ->
                "com.v2ray.ang.action.service".equals(i.getAction()) && i.getIntExtra("key", 0) == 1));
        // Draining the main looper delivers the queued answer to the receiver before the stored
        // state is read back.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, Prefs.getInt(0, "pref_v2ray_state"));
    }

    // Permission granted → privacy screen on the first launch, else the next screen; denied → toast.
    @Test
    public void permissionResultLeadsOnOrToasts() {
        int[] granted = {PackageManager.PERMISSION_GRANTED};
        String[] perms = {"android.permission.POST_NOTIFICATIONS"};
        StartActivity start = Robolectric.buildActivity(StartActivity.class).create().get();
        // Request code 0 with one granted POST_NOTIFICATIONS result; no first-launch value has
        // been stored yet at this point.
        start.onRequestPermissionsResult(0, perms, granted);
        assertEquals(PrivacyActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());

        // With a first-launch value stored, the activity takes the not-first-launch branch.
        Prefs.putString(Prefs.KEY_FIRST_LAUNCH, "an earlier run");
        Prefs.putBoolean("key_has_guide_smart", true); // the next screen is Home whatever locations are loaded
        // A new activity is built because the first one is finishing and its started intent has
        // already been taken.
        start = Robolectric.buildActivity(StartActivity.class).create().get();
        start.onRequestPermissionsResult(0, perms, granted);
        assertEquals(HomeActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        // The denied result reuses the same activity; the assert compares the latest toast with
        // the settings tip string.
        start.onRequestPermissionsResult(0, perms, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(start.getString(R.string.permission_settings_tip), ShadowToast.getTextOfLatestToast());
    }

    // Coming to the foreground without a VPN looks the IP up (served here) and stores both answers.
    @Test
    public void foregroundStartLooksUpTheIp() throws Exception {
        // The prior property value is kept so finally can put it back.
        String pomValue = System.getProperty("app.http.redirect");
        MockWebServer server = new MockWebServer();
        String body = "{\"query\":\"203.0.113.7\",\"ip\":\"203.0.113.7\",\"countryCode\":\"US\",\"country\":\"US\"}";
        // Two identical responses are queued because the test expects exactly two requests, one
        // result for each stored key.
        server.enqueue(new MockResponse().setBody(body));
        server.enqueue(new MockResponse().setBody(body));
        server.start();
        AppForegroundObserver observer = new AppForegroundObserver();
        try {
            System.setProperty("app.http.redirect", server.url("/").toString());
            // The look-up is tested with the remote flag at "1"; finally sets it back to "0".
            FirebaseRemoteConfig.getInstance().setValue("ip_api_enable", "1");
            observer.onStart(ProcessLifecycleOwner.get());
            // The writes happen off the test thread, so the test polls every 20 ms until both keys
            // are set or 10 s pass, and the asserts then report whatever is missing.
            long end = System.currentTimeMillis() + 10000;
            while ((Prefs.getString(Prefs.KEY_IP_API, null) == null || Prefs.getString(Prefs.KEY_IP_INFO, null) == null)
                    && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            assertEquals(2, server.getRequestCount());
            // takeRequest gives the first recorded request, whose path must be /json under the
            // redirected base URL.
            assertEquals("/json", server.takeRequest().getPath());
            assertEquals(body, Prefs.getString(Prefs.KEY_IP_API, null));
            assertEquals(body, Prefs.getString(Prefs.KEY_IP_INFO, null));
        } finally {
            // This cleanup runs even when an assert fails, so a later test does not inherit the
            // observer, flag, property or server.
            observer.onStop(ProcessLifecycleOwner.get());
            FirebaseRemoteConfig.getInstance().setValue("ip_api_enable", "0");
            System.setProperty("app.http.redirect", pomValue);
            server.shutdown();
        }
    }
}
