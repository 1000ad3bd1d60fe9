/*
 * Checks three independent paths: the connect retry across configured locations, the remote-config
 * values the engine reads, and the billing client setup. ConnectionStateHolder is a singleton
 * shared by all tests, so tearDown clears its config, location and the DNS value. Each test either
 * runs a task synchronously or advances the main looper before asserting.
 */
package app.connect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.android.billingclient.api.*;
import com.bridazo.booster.fast.speedy.phone.smooth.R;
import com.bridazo.booster.fast.speedy.phone.smooth.ui.home.HomeActivity;
import com.free.connect.ProxyService;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mirarex.vpn.allconnect.bean.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.*;

import app.vpn.*;
import billing.BillingManager;
import connection.ConnectionStateHolder;
import node.NodeQueueItem;
import prefs.secure.RemoteConfigHelper;

/** The connect retry over locations, the API config's defaults and the billing setup. */
@RunWith(RobolectricTestRunner.class)
public class RetryConfigBillingTest {
    /**
     * Shared with the code under test, so values set here are what that code reads.
     */
    private final FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Cleared so the DNS set in remoteConfigValuesAndFallbacks cannot reach later tests.
        config.setValue("uproxy_dns", null);
        ConnectionStateHolder.getInstance().applyConfig(null);
        ConnectionStateHolder.getInstance().setCurrentLocation(null);
    }

    // A failed location gives way to the next untried one; none left: error toast, DISABLED.
    @Test
    public void failedLoadTriesNextLocationThenGivesUp() {
        ConnectionStateHolder holder = ConnectionStateHolder.getInstance();
        // Two free locations with ids 1 and 2 give the retry exactly one other location to try.
        holder.applyConfig(JSON.parseObject("{\"location\":{\"free\":[{\"location_id\":\"1\"},{\"location_id\":\"2\"}]}}",
                InitResponse.class));
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        ConnectFragment fragment = home.get().homeFragment;
        holder.setCurrentLocation(holder.getLocations().get(0));
        // Starting at 1 lets the first run show the count rising by one.
        fragment.retryCount = 1;

        // Run directly on the test thread so its effects are visible at once. From location 1 it
        // moves to the untried location 2, raises retryCount to 2 and sets LOADING.
        new ConnectStatusTask(fragment, 0).run();
        assertEquals("2", holder.getCurrentLocation().getLocationId());
        assertEquals(2, fragment.retryCount);
        assertEquals(ConnState.LOADING, VpnConnectManager.getConnState());

        // Both locations have now been tried, so this run gives up: the loading-error toast
        // appears and the state becomes DISABLED.
        new ConnectStatusTask(fragment, 0).run();
        assertEquals(app.getString(io.nekohasekai.sfa.R.string.vpn_loading_error), ShadowToast.getTextOfLatestToast());
        assertEquals(ConnState.DISABLED, VpnConnectManager.getConnState());
        // Destroying the screen keeps its fragment from receiving later state changes.
        home.destroy();
    }

    // No top_api_config gives raw "ras"; uproxy_dns reaches the core (load_node_timeout: PrefsTest).
    @Test
    public void remoteConfigValuesAndFallbacks() throws Exception {
        // With no top_api_config value, getTopApiConfig returns the raw resource text byte for
        // byte, read here as UTF-8.
        config.setValue("top_api_config", null);
        String ras = new String(app.getResources().openRawResource(R.raw.ras).readAllBytes(), "UTF-8");
        assertEquals(ras, RemoteConfigHelper.INSTANCE.getTopApiConfig());

        config.setValue("uproxy_dns", "10.0.0.53");
        VpnConnectManager manager = VpnConnectManager.getInstance();
        // One node with a single VProxy port is enough to start one proxy service.
        manager.pendingQueue.addAll(NodeQueueItem.build(JSON.parseObject("{\"nodes\":[{\"host\":\"10.0.0.1\",\"auto\":[\"VProxy\"],\"vproxy_key\":\"k\",\"vproxy_mode\":1,\"vproxy_port\":[443]}]}",
                NodeResponse.class).getNodes(), "VProxy"));
        ConnectionStateHolder.getInstance().useProxyMode = true;
        manager.connectNext();
        // One second of looper time lets connectNext start the proxy service.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The DNS from uproxy_dns is passed to the proxy service as an intent extra.
        assertEquals("10.0.0.53", shadowOf(app).getNextStartedService().getStringExtra(ProxyService.EXTRA_DNS));
        // Stopped so the engine's state does not carry into other tests.
        VpnConnectManager.stopService();
    }

    // Setup (App's start calls it too) connects, then queries the six products and the owned purchases.
    @Test
    public void billingSetupConnectsAndQueriesProductsAndPurchases() throws Exception {
        // Clears any scripted results so only the purchase scripted below is reported.
        BillingClient.resetScripts();
        BillingClient.scriptOwnedPurchases(new Purchase("{\"productId\":\"vpn.subs.month01\",\"purchaseToken\":\"tok-4\"}", ""));
        BillingManager manager = BillingManager.getInstance();
        manager.initBillingClient();
        // Right after init the client is still connecting; the product and purchase queries have
        // not run.
        assertEquals(BillingClient.ConnectionState.CONNECTING, manager.client.getConnectionState());
        // Running the main looper completes the connection and both queries.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.client.isReady());
        // Details come back for exactly the configured product ids, no more and no fewer.
        assertEquals(new HashSet<>(Arrays.asList(BillingManager.PRODUCT_IDS)), manager.productDetails.keySet());
        assertEquals("tok-4", manager.purchases.get(0).getPurchaseToken());
    }
}
