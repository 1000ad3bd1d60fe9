/*
 * Runs the connection engine, node loader and config refresh against a local HTTP server whose
 * dispatcher fakes the API answers. setUp clears the static engine state, installs the dispatcher,
 * points top_api_config at the server and registers an EventBus subscriber; tearDown undoes the
 * registration and stops the server. Tests then advance the main looper or poll with waitFor,
 * because loads run on coroutines and HTTP threads while results are posted back to main. The
 * helpers at the end build the JSON, Base64 text and waits the tests share.
 */
package app.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.free.connect.ProxyService;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mirarex.vpn.allconnect.bean.NodeBean;
import com.mirarex.vpn.allconnect.bean.NodeResponse;
import com.mirarex.vpn.allconnect.event.AppEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.api.ApiManager;
import app.node.sync.DomainSwitch;
import app.node.sync.NodeLoadLauncher;
import app.node.sync.NodeLoader;
import app.node.sync.NodeManager;
import connection.ConnectionStateHolder;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import node.NodeQueueItem;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import prefs.secure.EncryptedPrefs;
import util.AppContext;

/** The engine against a local node/config/report server and the core stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class VpnEngineTest {

    /**
     * Collects every AppEvent posted on the default EventBus while it is registered, in arrival
     * order.
     */
    public static final class Events {
        public final List<AppEvent> events = new ArrayList<>();

        @Subscribe
        public void onEvent(AppEvent event) {
            events.add(event);
        }

        /**
         * A null state matches any connection state, so only the value must match.
         */
        boolean has(int value, ConnState state) {
            for (AppEvent e : events) {
                if (e.value == value && (state == null || e.connectState == state)) {
                    return true;
                }
            }
            return false;
        }
    }

    private final MockWebServer server = new MockWebServer();
    /**
     * The dispatcher adds to this list on the server's threads while report polls it from the test
     * thread, so both sides lock it.
     */
    private final List<RecordedRequest> reports = new ArrayList<>();
    private final Events events = new Events();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppContext.application = app;
        // These statics survive between tests, so client, config flags and holder fields are reset
        // before each one.
        ApiManager.client = null;
        NodeManager.setConfigLoaded(false);
        DomainSwitch.setHasSuccess(false);
        ConnectionStateHolder holder = ConnectionStateHolder.getInstance();
        holder.initResponse = null;
        holder.setCurrentLocation(null);
        holder.connectedAt = 0;
        // Routes by path: /report/ is recorded and answered 200, /node fails with 500, /cfg1
        // answers at once, /cfg2 answers after 800 ms, and anything else gets 404.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/report/")) {
                    synchronized (reports) {
                        reports.add(request);
                    }
                    return new MockResponse();
                }
                if (path.startsWith("/node")) {
                    return new MockResponse().setResponseCode(500);
                }
                if (path.startsWith("/cfg1")) {
                    return new MockResponse().setBody(b64(configJson("first")));
                }
                if (path.startsWith("/cfg2")) {
                    // The 800 ms delay makes this API answer after /cfg1 even when it is asked
                    // first.
                    return new MockResponse().setBody(b64(configJson("second"))).setBodyDelay(800, TimeUnit.MILLISECONDS);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // By default the only node API fails with 500.
        setApis("/node?d=");
        // Registered after the server starts and unregistered in tearDown, so no test sees
        // another's events.
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(events);
        server.shutdown();
    }

    // A node that times out makes the next one tried; with none left the attempt fails.
    @Test
    public void timeoutTriesNextNodeThenFails() {
        VpnConnectManager manager = VpnConnectManager.getInstance();
        manager.pendingQueue.addAll(NodeQueueItem.build(nodes(), "VProxy"));
        ConnectionStateHolder.getInstance().useProxyMode = true;
        manager.connectNext();
        assertEquals("10.0.0.1", startedProxy().getStringExtra(ProxyService.EXTRA_HOST));

        // After 24 seconds the first attempt has been dropped and the engine is choosing again,
        // but has not yet started the second node.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(24));
        assertEquals(ConnState.SELECTING, VpnConnectManager.getConnState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two more seconds start the second node.
        assertEquals(ConnState.CONNECTING, VpnConnectManager.getConnState());
        assertEquals("10.0.0.2", startedProxy().getStringExtra(ProxyService.EXTRA_HOST));
        // Moving to the next node is not reported as a failed connect.
        assertTrue(events.events.isEmpty() || !events.has(AppEvent.EVENT_CONNECT_FAILED, null));

        // The second node also times out; with the queue empty the state becomes DISABLED, one
        // failure event is posted and the stored failure count becomes 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(24));
        assertEquals(ConnState.DISABLED, VpnConnectManager.getConnState());
        assertTrue(events.has(AppEvent.EVENT_CONNECT_FAILED, null));
        assertEquals(1, EncryptedPrefs.getInt("pref_connect_failed_count", 0));
    }

    // Connect and disconnect post their reports with their JSON fields; the stop reaches the core and ends the session.
    @Test
    public void connectAndDisconnectPostReports() throws Exception {
        VpnConnectManager manager = VpnConnectManager.getInstance();
        manager.pendingQueue.addAll(NodeQueueItem.build(nodes(), "AUTO"));
        manager.connectNext();
        // The proxy service is created from the started intent and given a start command so that
        // it runs and reports the connection.
        Robolectric.buildService(ProxyService.class, startedProxy()).create().startCommand(0, 1);
        idle();
        assertEquals(ConnState.CONNECTED, VpnConnectManager.getConnState());
        JSONObject connect = JSON.parseObject(report("/report/connect").getBody().readUtf8());
        assertEquals("1", connect.getString("conn_result"));
        assertEquals("10.0.0.1", connect.getString("conn_ip"));
        // Backdating the start by 5000 ms makes the disconnect report a duration of 5 seconds.
        ConnectionStateHolder.getInstance().connectedAt -= 5000;

        manager.reportDisconnect();
        JSONObject report = JSON.parseObject(report("/report/disconnect").getBody().readUtf8());
        assertEquals("5", report.getString("conn_duration"));
        assertEquals(String.valueOf(manager.sessionId), report.getString("session_id"));
        assertEquals("s1", report.getString("server_id"));
        assertNotNull(report.getString("rx"));
        assertNotNull(report.getString("tx"));

        // Stopping reaches the core, which ends the session, posts DISABLED and sets the state.
        VpnConnectManager.stopService();
        idle();
        assertEquals(ConnState.DISABLED, VpnConnectManager.getConnState());
        assertTrue(events.has(AppEvent.EVENT_CONNECT_STATE, ConnState.DISABLED));
    }

    // The config refresh keeps the config of the first API that answers, and its locations get measured delays.
    @Test
    public void configRefreshKeepsFirstAnswer() throws Exception {
        // cfg2 is listed first but answers 800 ms late, so the first config to arrive is from
        // cfg1.
        setApis("/cfg2?d=", "/cfg1?d=");
        NodeLoader.getInstance().load();
        waitFor(() -> NodeLoader.getInstance().getJob() != null && !NodeLoader.getInstance().getJob().isActive());

        // Both APIs are asked, but only the first answer is kept.
        assertEquals(2, server.getRequestCount());
        assertEquals("first", JSON.parseObject(EncryptedPrefs.getDecryptedString("lllllllll1_2455"))
                .getJSONObject("location").getJSONArray("free").getJSONObject(0).getString("location_name"));
        assertEquals("first", ConnectionStateHolder.getInstance().getLocations().get(0).getLocationName());
        // The location's delay ends as UNREACHABLE_MS because the measurement gets no answer from
        // the configured location.
        waitFor(() -> ConnectionStateHolder.getInstance().getLocations().get(0).getDelay() == NodeManager.UNREACHABLE_MS);
        assertTrue(events.has(AppEvent.EVENT_PING_FINISH, null));
    }

    // When every node API fails, the bundled "rds" list is used (reported as not loaded) and kept as the cache.
    @Test
    public void nodeLoadFallsBackToRdsWhenAllApisFail() throws Exception {
        // Both node APIs answer 500, which leaves only the bundled list.
        setApis("/node?d=", "/node?d=");
        final List<NodeBean> got = new ArrayList<>();
        final boolean[] done = new boolean[2];
        Ref.ObjectRef<String> query = new Ref.ObjectRef<>();
        query.element = "q";
        // The callback gets the ok flag and the nodes; done[0] is set last so waitFor sees the
        // other writes.
        launch(new NodeLoadLauncher("US", "free", query, (ok, nodes) -> {
            done[1] = ok;
            got.addAll(nodes);
            done[0] = true;
            return kotlin.Unit.INSTANCE;
        }, null));
        waitFor(() -> done[0]);

        assertEquals(2, server.getRequestCount());
        // ok is false because the nodes did not come from an API.
        assertTrue(!done[1]);
        assertEquals(1, got.size());
        // The bundled list holds a single node at 127.0.0.1.
        assertEquals("127.0.0.1", got.get(0).getHost());
        assertTrue(!EncryptedPrefs.getDecryptedString("lllll1llll11_2455").isEmpty());
    }

    // The fallback calls back on the main thread, as the API branch does.
    @Test
    public void nodeLoadFallbackCallsBackOnMain() throws Exception {
        // setUp's only node API fails, so this callback comes from the fallback branch.
        final Thread[] thread = new Thread[1];
        Ref.ObjectRef<String> query = new Ref.ObjectRef<>();
        query.element = "q";
        launch(new NodeLoadLauncher("US", "free", query, (ok, nodes) -> {
            thread[0] = Thread.currentThread();
            return kotlin.Unit.INSTANCE;
        }, null));
        waitFor(() -> thread[0] != null);
        assertEquals(Looper.getMainLooper().getThread(), thread[0]);
    }

    // Received bytes go out under rx and sent bytes under tx.
    @Test
    public void disconnectReportKeepsRxAndTx() {
        // Two DisConnParam classes with the same setters must both serialise received bytes as rx
        // and sent bytes as tx.
        com.mirarex.vpn.base.report.param.DisConnParam used = new com.mirarex.vpn.base.report.param.DisConnParam();
        used.setRxBytes("100");
        used.setTxBytes("7");
        com.bridazo.booster.fast.speedy.phone.base.report.param.DisConnParam twin =
                new com.bridazo.booster.fast.speedy.phone.base.report.param.DisConnParam();
        twin.setRxBytes("100");
        twin.setTxBytes("7");
        for (JSONObject json : new JSONObject[] {(JSONObject) JSON.toJSON(used), (JSONObject) JSON.toJSON(twin)}) {
            assertEquals("100", json.getString("rx"));
            assertEquals("7", json.getString("tx"));
        }
    }

    // ---- helpers ----

    private void setApis(String... paths) {
        // Builds the config JSON with the node API URLs and one report URL on the server, then
        // stores it Base64-encoded as top_api_config.
        JSONObject config = new JSONObject();
        List<String> apis = new ArrayList<>();
        for (String p : paths) {
            apis.add(server.url(p).toString());
        }
        config.put("api_list", apis);
        List<String> reportApis = new ArrayList<>();
        reportApis.add(server.url("/report").toString());
        config.put("report_api_list", reportApis);
        FirebaseRemoteConfig.getInstance().setValue("top_api_config", b64(config.toJSONString()));
    }

    private static String nodesJson(String host1, String host2) {
        // Two US nodes that differ only in host, server_id and VProxy port.
        return "{\"ret_code\":0,\"update_time\":1,\"nodes\":["
                + "{\"host\":\"" + host1 + "\",\"server_id\":\"s1\",\"country\":\"US\",\"auto\":[\"VProxy\"],\"vproxy_key\":\"k\",\"vproxy_mode\":1,\"vproxy_port\":[443]},"
                + "{\"host\":\"" + host2 + "\",\"server_id\":\"s2\",\"country\":\"US\",\"auto\":[\"VProxy\"],\"vproxy_key\":\"k\",\"vproxy_mode\":1,\"vproxy_port\":[8443]}]}";
    }

    private static List<NodeBean> nodes() {
        return JSON.parseObject(nodesJson("10.0.0.1", "10.0.0.2"), NodeResponse.class).getNodes();
    }

    /**
     * One free location whose name, first or second, shows which API's answer was kept.
     */
    private static String configJson(String name) {
        return "{\"ret_code\":0,\"protocols\":{\"AUTO\":[\"VProxy\"]},\"location\":{\"free\":[{\"location_id\":\"1\",\"location_name\":\""
                + name + "\",\"country_code\":\"US\",\"node_type\":\"free\"}]}}";
    }

    private static String b64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    @SuppressWarnings("unchecked")
    private static void launch(NodeLoadLauncher launcher) {
        // NodeLoadLauncher is a coroutine body, so it is started on the main dispatcher through
        // the raw Function2 type.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) launcher);
    }

    private Intent startedProxy() {
        // One second of looper time lets a posted service start happen before the intent is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent intent = shadowOf(app).getNextStartedService();
        assertNotNull(intent);
        assertEquals(ProxyService.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Reports are posted on another thread, so this polls for up to 5 seconds, every 20 ms, and
     * also checks that the report was a POST.
     */
    private RecordedRequest report(String path) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            synchronized (reports) {
                for (RecordedRequest r : reports) {
                    if (r.getPath().equals(path)) {
                        assertEquals("POST", r.getMethod());
                        return r;
                    }
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no report " + path);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls for up to 10 seconds, running the main looper each round so results posted to main can
     * land; the last idle runs anything posted after the condition turned true.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            Thread.sleep(10);
        }
        idle();
    }
}
