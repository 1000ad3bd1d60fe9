package app.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.bridazo.booster.fast.speedy.phone.smooth.ui.home.HomeActivity;
import com.free.connect.ProxyService;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mirarex.vpn.allconnect.bean.InitResponse;
import com.mirarex.vpn.allconnect.bean.NodeResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import app.vpn.ConnState;
import app.vpn.VpnConnectManager;
import billing.BillingManager;
import connection.ConnectionStateHolder;
import node.NodeQueueItem;
import prefs.secure.RemoteConfigHelper;

/** Jobs V2 (next-location retry), V9 (remote config values), B4 (billing client setup). */
@RunWith(RobolectricTestRunner.class)
public class RetryConfigBillingTest {
    private static final String[] KEYS = {"load_node_timeout", "uproxy_dns", "top_api_config"};
    private final String[] saved = new String[KEYS.length];
    private final FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        VpnConnectManager.instance = null;
        ConnectionStateHolder.getInstance().setCurrentLocation(null);
        for (int i = 0; i < KEYS.length; i++) {
            saved[i] = config.getString(KEYS[i]);
        }
    }

    @After
    public void tearDown() {
        // The config stand-in outlives the test: put back what other tests set.
        for (int i = 0; i < KEYS.length; i++) {
            config.setValue(KEYS[i], saved[i].isEmpty() ? null : saved[i]);
        }
        ConnectionStateHolder.getInstance().applyConfig(null);
        ConnectionStateHolder.getInstance().setCurrentLocation(null);
    }

    // V2: a location whose load failed gives way to the next untried one; with none left,
    // the error toast and DISABLED.
    @Test
    public void failedLoadTriesNextLocationThenGivesUp() {
        ConnectionStateHolder holder = ConnectionStateHolder.getInstance();
        holder.applyConfig(JSON.parseObject("{\"ret_code\":0,\"location\":{\"free\":["
                + "{\"location_id\":\"1\",\"location_name\":\"US\",\"country_code\":\"US\",\"node_type\":\"free\"},"
                + "{\"location_id\":\"2\",\"location_name\":\"DE\",\"country_code\":\"DE\",\"node_type\":\"free\"}]}}",
                InitResponse.class));
        ConnectFragment fragment = Robolectric.buildActivity(HomeActivity.class).setup().get().homeFragment;
        holder.setCurrentLocation(holder.getLocations().get(0));
        fragment.retryCount = 1;

        new ConnectStatusTask(fragment, 0).run();
        assertEquals("2", holder.getCurrentLocation().getLocationId());
        assertEquals(2, fragment.retryCount);
        assertEquals(ConnState.LOADING, VpnConnectManager.getConnState());

        new ConnectStatusTask(fragment, 0).run();
        assertEquals(app.getString(io.nekohasekai.sfa.R.string.vpn_loading_error), ShadowToast.getTextOfLatestToast());
        assertEquals(ConnState.DISABLED, VpnConnectManager.getConnState());
    }

    // V9: node timeout 10 unless the remote value is set; the remote DNS reaches the core;
    // the API config falls back to the bundled "ras" text.
    @Test
    public void remoteConfigValuesAndFallbacks() throws Exception {
        config.setValue("load_node_timeout", null);
        assertEquals(10L, RemoteConfigHelper.INSTANCE.getLoadNodeTimeout());
        config.setValue("load_node_timeout", "25");
        assertEquals(25L, RemoteConfigHelper.INSTANCE.getLoadNodeTimeout());

        config.setValue("top_api_config", null);
        String ras;
        try (InputStream in = app.getResources().openRawResource(com.bridazo.booster.fast.speedy.phone.smooth.R.raw.ras)) {
            ras = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertEquals(ras, RemoteConfigHelper.INSTANCE.getTopApiConfig());
        config.setValue("top_api_config", "remote-cfg");
        assertEquals("remote-cfg", RemoteConfigHelper.INSTANCE.getTopApiConfig());

        config.setValue("uproxy_dns", "10.0.0.53");
        VpnConnectManager manager = VpnConnectManager.getInstance();
        manager.pendingQueue.addAll(NodeQueueItem.build(JSON.parseObject("{\"ret_code\":0,\"nodes\":[{\"host\":\"10.0.0.1\","
                + "\"server_id\":\"s1\",\"auto\":[\"VProxy\"],\"vproxy_key\":\"k\",\"vproxy_mode\":1,\"vproxy_port\":[443]}]}",
                NodeResponse.class).getNodes(), "VProxy"));
        ConnectionStateHolder.getInstance().useProxyMode = true;
        manager.connectNext();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ProxyService.class.getName(), started.getComponent().getClassName());
        assertEquals("10.0.0.53", started.getStringExtra(ProxyService.EXTRA_DNS));
        VpnConnectManager.stopService();
    }

    // B4: setup (App's start calls it too) connects, then asks for the six products' details and the owned purchases.
    @Test
    public void billingSetupConnectsAndQueriesProductsAndPurchases() throws Exception {
        BillingClient.resetScripts();
        BillingClient.scriptOwnedPurchases(new Purchase("{\"productId\":\"vpn.subs.month01\",\"purchaseToken\":\"tok-4\"}", ""));
        BillingManager manager = BillingManager.getInstance();
        manager.initBillingClient();
        assertEquals(BillingClient.ConnectionState.CONNECTING, manager.client.getConnectionState());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.client.isReady());
        assertEquals(new HashSet<>(Arrays.asList(BillingManager.PRODUCT_IDS)), manager.productDetails.keySet());
        assertEquals(1, manager.purchases.size());
        assertEquals("tok-4", manager.purchases.get(0).getPurchaseToken());
        BillingClient.resetScripts();
    }
}
