package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.net.ServerSocket;
import java.net.URL;
import java.util.function.BooleanSupplier;

import app.http.RequestQueueHolder;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkToolsTest {
    private final MockWebServer server = new MockWebServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getPath()) {
                    case "/gen_204":
                        return new MockResponse().setResponseCode(204);
                    case "/ipinfo.io/json":
                        return new MockResponse().setBody("{\"ip\":\"203.0.113.7\",\"city\":\"Lyon\",\"region\":\"Auvergne\",\"country\":\"FR\",\"loc\":\"45.75,4.85\"}");
                    default:
                        return new MockResponse().setResponseCode(503);
                }
            }
        });
        server.start();
        // The look-ups' shared Volley queue sends the code's addresses (host kept in the path) to
        // the local server.
        RequestQueueHolder.getInstance(app).requestQueue = Volley.newRequestQueue(app, new HurlStack(url -> {
            try {
                URL u = new URL(url);
                return server.url("/" + u.getHost() + u.getPath()).toString();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }));
    }

    @After
    public void tearDown() throws Exception {
        RequestQueueHolder.getInstance(app).requestQueue.stop();
        server.shutdown();
    }

    private static String refusedUrl() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    // N3: the reachability probes mark an answering host up, a refused one and an error status down.
    @Test
    public void probesMarkAnsweringHostUpAndOthersDown() throws Exception {
        GoogleProbeTask.probeUrl = server.url("/gen_204").toString();
        FacebookProbeTask.probeUrl = refusedUrl();
        TikTokProbeTask.probeUrl = server.url("/tiktok").toString();
        PingViewModel viewModel = new PingViewModel(app);

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new PingRunner(viewModel).run(continuation));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(true, viewModel.hostLiveData.getValue());
        assertEquals(false, viewModel.ipLiveData.getValue());
        assertEquals(false, viewModel.routeLiveData.getValue());
        assertEquals(true, viewModel.running.getValue());
    }

    // N4: the ipinfo look-up fills IP, city and country from the server's JSON.
    @Test
    public void ipInfoLookupFillsIpCityAndCountry() throws Exception {
        LocationViewModel viewModel = new LocationViewModel(app);
        viewModel.loading.setValue(true);
        new Thread(() -> new IpInfoFetcher(viewModel.getIpInfoUrl(), viewModel).run()).start();

        waitFor(() -> Boolean.FALSE.equals(viewModel.loading.getValue()));

        assertTrue(viewModel.lookupSucceeded.getValue());
        assertEquals("203.0.113.7", viewModel.ipBean.getValue().ip);
        assertEquals("Lyon", viewModel.ipBean.getValue().city);
        assertEquals("FR", viewModel.ipBean.getValue().countryCode);
        assertEquals("45.75,4.85", viewModel.location.getValue());
    }

    // N4 error path: a failing ip-api answer posts no location and clears the busy flag.
    @Test
    public void failedIpApiLookupLeavesNoResult() throws Exception {
        LocationViewModel viewModel = new LocationViewModel(app);
        viewModel.lookupFlag.setValue(true);
        new Thread(() -> new IpLocationLoader(viewModel.getIpApiUrl(), viewModel, null).invoke(null, null)).start();

        waitFor(() -> Boolean.FALSE.equals(viewModel.lookupFlag.getValue()));

        assertFalse(viewModel.lookupSucceeded.getValue());
        assertEquals(null, viewModel.location.getValue());
    }
}
