package com.bridazo.booster.fast.speedy.phone.smooth.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bridazo.booster.fast.speedy.phone.smooth.R;
import com.bridazo.booster.fast.speedy.phone.smooth.smart.SmartGuideActivity;
import com.bridazo.booster.fast.speedy.phone.smooth.ui.home.HomeActivity;
import com.bridazo.booster.fast.speedy.phone.smooth.ui.privacy.PrivacyActivity;
import com.bridazo.booster.fast.speedy.phone.smooth.ui.report.ReportActivity;
import com.bridazo.booster.fast.speedy.phone.smooth.ui.start.StartActivity;
import com.bridazo.booster.fast.speedy.phone.smooth.view.ConnectButton;
import com.free.connect.ProxyService;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mirarex.vpn.allconnect.bean.InitResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.List;

import app.api.ApiManager;
import app.dialog.ActionDialog;
import app.dialog.ConnectDialog;
import app.dialog.NativeAdDialog;
import app.ui.dialog.ContextDialog;
import app.vpn.ConnState;
import app.vpn.VpnConnectManager;
import connection.ConnectionStateHolder;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import prefs.Prefs;
import util.AppContext;

/** The launcher, Home with its connect screen, and the privacy screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * JUnit builds a new test instance per test, so each test gets its own server, started in
     * setUp and shut down in tearDown.
     */
    private final MockWebServer server = new MockWebServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Set first, before any screen or helper reads the application through AppContext.
        AppContext.application = app;
        // Clears the static client so no value from an earlier test in the same JVM carries over.
        ApiManager.client = null;
        ConnectionStateHolder holder = ConnectionStateHolder.getInstance();
        // The holder is a process-wide singleton, so locations, current location and connect time
        // are cleared here; tests that need locations call withLocations themselves.
        holder.applyConfig(null);
        holder.setCurrentLocation(null);
        holder.connectedAt = 0;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The api_list entry below has the path /node?d=, so every node request matches
                // this prefix; the body is Base64-encoded the same way as the remote config value.
                if (request.getPath().startsWith("/node")) {
                    return new MockResponse().setBody(b64("{\"ret_code\":0,\"update_time\":1,\"nodes\":[{\"host\":\"10.0.0.1\","
                            + "\"server_id\":\"s1\",\"country\":\"US\",\"auto\":[\"VProxy\"],\"vproxy_key\":\"k\",\"vproxy_mode\":1,\"vproxy_port\":[443],\"tproxy_port\":[80]}]}"));
                }
                // Every other path, such as /report, gets a default empty response.
                return new MockResponse();
            }
        });
        // Started before url() is called, so the URLs built below carry the bound port.
        server.start();
        JSONObject config = new JSONObject();
        config.put("api_list", List.of(server.url("/node?d=").toString()));
        config.put("report_api_list", List.of(server.url("/report").toString()));
        // The config JSON is stored Base64-encoded, matching how the node body is served.
        FirebaseRemoteConfig.getInstance().setValue("top_api_config", b64(config.toJSONString()));
    }

    @After
    public void tearDown() throws Exception {
        // Releases the port so the next test's server can bind.
        server.shutdown();
    }

    // A cold start leaves the splash for Home; with locations and no guide seen yet, for the smart guide first.
    @Test
    public void coldStartGoesHomeOrToTheGuide() {
        // No locations are loaded yet, so after one second the splash must go straight to Home and
        // finish itself.
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle(1);
        assertEquals(HomeActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());

        // Once locations exist and key_has_guide_smart is still unset, the same cold start goes to
        // the smart guide instead.
        withLocations();
        start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle(1);
        Intent guide = shadowOf(start).getNextStartedActivity();
        assertEquals(SmartGuideActivity.class.getName(), guide.getComponent().getClassName());
        // Building the guide from the splash's intent marks the guide as seen and forwards to
        // Home.
        Activity guideActivity = Robolectric.buildActivity(SmartGuideActivity.class, guide).setup().get();
        assertTrue(Prefs.getBoolean("key_has_guide_smart", false));
        assertEquals(HomeActivity.class.getName(), shadowOf(guideActivity).getNextStartedActivity().getComponent().getClassName());
    }

    // A minimum version above the installed one shows the upgrade dialog instead of moving on; Update opens the store.
    @Test
    public void minVersionAboveVersionCodeShowsUpgrade() {
        // The test takes 99 to be above the installed version code.
        Prefs.putInt("key_min_version", 99);
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Ten seconds is longer than the one second after which a normal start moves on, so a null
        // next intent shows the dialog held the splash.
        idle(10);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ActionDialog && dialog.isShowing());
        Intent next = shadowOf(start).getNextStartedActivity();
        assertNull(next);
        dialog.findViewById(R.id.btnUpgrade).performClick();
        // The store view is started through the application, so it is read from the application's
        // shadow rather than the splash's.
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
        assertFalse(dialog.isShowing());
    }

    // Connect on Home loads nodes from the local server, reaches CONNECTED and, outside the rate region,
    // opens the report screen; the disconnect dialog's OK stops the engine and, after more than 600 s, asks for a rating.
    @Test
    public void connectThenDisconnectFromHome() throws Exception {
        HomeActivity home = connectFromHome();
        Intent report = shadowOf(home).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("action_start", report.getAction());

        // Moves the connect time 601 s into the past so that elapsed time exceeds the 600 s
        // threshold; for example, a connection made 2 s earlier now counts as 603 s.
        ConnectionStateHolder.getInstance().connectedAt -= 601_000L;
        home.findViewById(R.id.connect_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ActionDialog && dialog.isShowing());
        dialog.findViewById(R.id.action_ok_btn).performClick();
        // Eleven seconds of looper time let the stop and the follow-up dialog run.
        idle(11);
        assertEquals(ConnState.DISABLED, VpnConnectManager.getConnState());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConnectDialog && home.rateDialog.isShowing());
    }

    // While connecting, a repeated state update stops the pulse it replaces.
    @Test
    public void connectingPulseIsReplacedNotStacked() {
        // The state is set on the singleton before the button is built, so both updateState calls
        // see CONNECTING.
        VpnConnectManager.getInstance().setConnState(ConnState.CONNECTING);
        ConnectButton button = new ConnectButton(app, Robolectric.buildAttributeSet().build());
        button.updateState();
        // Holds the first pulse so the test can check it was stopped when the second update
        // replaced it.
        AnimatorSet first = button.pulseAnimator;
        button.updateState();
        assertFalse(first.isStarted());
        assertTrue(button.pulseAnimator.isStarted());
    }

    // In the rate region the first connection asks for a rating once, instead of the report.
    @Test
    public void firstConnectionInRateRegionAsksForRating() throws Exception {
        // This stored country puts the user in the rate region for this test.
        Prefs.putString("key_user_country_test", "RU");
        HomeActivity home = connectFromHome();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ContextDialog && dialog.isShowing());
        // A null next activity shows that the report screen was not opened.
        assertNull(shadowOf(home).getNextStartedActivity());
        // This flag lives in a preference store separate from Prefs; it records that the
        // first-connection rating was shown.
        assertTrue(com.bumptech.glide.AppHelpers.prefs().getBoolean("has_show_first_conn_rate", false));
    }

    // Back on Home shows the exit dialog rather than leaving.
    @Test
    public void backOnHomeShowsExitDialog() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onBackPressed();
        assertTrue(home.exitDialog instanceof NativeAdDialog && home.exitDialog.isShowing());
        assertFalse(home.isFinishing());
    }

    // A tapped protocol is kept, the row keeps its items, and the next connect tries that protocol.
    @Test
    public void modePickIsUsedByTheNextConnect() throws Exception {
        withLocations();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView modes = home.findViewById(R.id.recycler_view);
        // Lets the adapter bind its rows before they are tapped, and again between the two taps.
        idle(0);
        modes.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(0);
        modes.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Both taps must leave all three protocol rows in place.
        assertEquals(3, modes.getAdapter().getItemCount());
        // A null prepare result means VPN consent is already granted, so connect proceeds without
        // a consent screen.
        ShadowVpnService.setPrepareResult(null);
        home.findViewById(R.id.connect_button).performClick();
        waitFor(() -> VpnConnectManager.getConnState() == ConnState.CONNECTING);
        // The expected protocol belongs to the row tapped last, at position 2.
        assertEquals("TProxy", VpnConnectManager.getInstance().protocol);
    }

    // Agreeing on the privacy screen leads to Home and closes it.
    @Test
    public void privacyAgreeLeadsHome() {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        privacy.findViewById(R.id.privacy_agree).performClick();
        // Lets posted work run so the start of Home is recorded.
        idle(0);
        assertEquals(HomeActivity.class.getName(), shadowOf(privacy).getNextStartedActivity().getComponent().getClassName());
        assertTrue(privacy.isFinishing());
    }

    /**
     * Loads locations, grants consent, taps connect and waits for CONNECTING. Node loading goes to
     * the mock server off the main thread, so it polls with waitFor. It then checks that the
     * started service intent carries the mock node's host, and creates ProxyService by hand from
     * that intent. After one more idle, the engine must be CONNECTED.
     */
    private HomeActivity connectFromHome() throws Exception {
        withLocations();
        ShadowVpnService.setPrepareResult(null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.connect_button).performClick();
        waitFor(() -> VpnConnectManager.getConnState() == ConnState.CONNECTING);
        // One second lets the start of the service be posted after the nodes arrive.
        idle(1);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("10.0.0.1", started.getStringExtra(ProxyService.EXTRA_HOST));
        // Robolectric records started services without running them, so the service is created and
        // given one start command, with flags 0 and start id 1, to drive the state forward.
        Robolectric.buildService(ProxyService.class, started).create().startCommand(0, 1);
        idle(0);
        assertEquals(ConnState.CONNECTED, VpnConnectManager.getConnState());
        return home;
    }

    /**
     * Applies, straight to the holder, one free US location and an AUTO protocol list of VProxy
     * then TProxy, with no network fetch.
     */
    private static void withLocations() {
        ConnectionStateHolder.getInstance().applyConfig(JSON.parseObject("{\"ret_code\":0,\"protocols\":{\"AUTO\":[\"VProxy\",\"TProxy\"]},"
                + "\"location\":{\"free\":[{\"location_id\":\"1\",\"location_name\":\"US\",\"country_code\":\"US\",\"node_type\":\"free\"}]}}",
                InitResponse.class));
    }

    /**
     * Encodes as UTF-8 and then as standard padded Base64, the form the dispatcher and remote
     * config use.
     */
    private static String b64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Advances the paused main looper's clock by the given seconds and runs every task that falls
     * due; idle(0) runs only the tasks due now.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Polls in real time for up to 10,000 ms. Each round runs the pending main-looper tasks, then
     * sleeps 10 ms so background threads can progress. On timeout it throws AssertionError, so the
     * test fails instead of hanging.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
