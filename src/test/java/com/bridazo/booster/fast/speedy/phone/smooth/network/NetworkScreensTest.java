/*
 * Robolectric tests for the network report and IP-location screens, all answered by one
 * MockWebServer per test. setUp installs the dispatcher and points the app's HTTP layer at the
 * server through the system property app.http.redirect. tearDown stops the shared request queue
 * and restores the property's earlier value. Probe URLs and the ping command are static fields, so
 * they are set before the screen is built. waitFor pumps the main looper while background work
 * runs, because the screens update their views from posted callbacks.
 */
package com.bridazo.booster.fast.speedy.phone.smooth.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.bridazo.booster.fast.speedy.phone.smooth.R;
import com.bridazo.booster.fast.speedy.phone.smooth.location.LocationActivity;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import app.http.RequestQueueHolder;
import app.lorrilia.DivUtils;
import app.network.FacebookProbeTask;
import app.network.GoogleProbeTask;
import app.network.TikTokProbeTask;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NetworkScreensTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Read at construction, before setUp overrides it, so tearDown can put back the value present
     * before the test.
     */
    private final String pomValue = System.getProperty("app.http.redirect");
    /**
     * Set by a test before its screen is built; the dispatcher reads it on the server's thread for
     * every request.
     */
    private boolean lookupsFail;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // When lookupsFail is set, every request gets 503; /tiktok always does, which is
                // how the TikTok probe sees an error status.
                if (lookupsFail || path.equals("/tiktok")) {
                    return new MockResponse().setResponseCode(503);
                } else if (path.equals("/gen_204")) {
                    return new MockResponse().setResponseCode(204);
                }
                // One answer for both look-ups (ip-api's and ipinfo's fields).
                return new MockResponse().setBody("{\"status\":\"success\",\"query\":\"203.0.113.7\",\"ip\":\"203.0.113.7\",\"city\":\"Lyon\","
                        + "\"countryCode\":\"FR\",\"country\":\"FR\",\"regionName\":\"Auvergne\",\"lat\":45.75,\"lon\":4.85,\"loc\":\"45.75,4.85\"}");
            }
        });
        server.start();
        System.setProperty("app.http.redirect", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        // The request queue lives in a singleton, so it is stopped and dropped here; the next test
        // then builds a fresh queue against its own server.
        RequestQueueHolder holder = RequestQueueHolder.getInstance(RuntimeEnvironment.getApplication());
        if (holder.requestQueue != null) holder.requestQueue.stop();
        holder.requestQueue = null;
        System.setProperty("app.http.redirect", pomValue);
        server.shutdown();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Gives up silently after 15 s, leaving the asserts that follow to report the failure. Each
     * pass idles the main looper so posted results land, then sleeps 20 ms so background threads
     * can progress.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    // The report tool pings a local target (its ping output made here) and probes three
    // hosts: one answers, one refuses, one answers with an error status.
    @Test
    public void reportToolShowsPingAverageLossAndProbes() throws Exception {
        File ping = File.createTempFile("ping", ".sh");
        ping.deleteOnExit();
        Files.write(ping.toPath(), ("echo \"PING $5 ($5) 56(84) bytes of data.\"\n"
                + "echo \"64 bytes from $5: icmp_seq=1 ttl=64 time=23.4 ms\"\n"
                + "echo \"--- $5 ping statistics ---\"\n"
                + "echo \"1 packets transmitted, 1 received, 0% packet loss, time 0ms\"\n"
                + "echo \"rtt min/avg/max/mdev = 23.101/23.456/23.789/0.000 ms\"\n").getBytes());
        DivUtils.pingCommand = "sh " + ping + " -c 1 -w 1 127.0.0.1";
        GoogleProbeTask.probeUrl = server.url("/gen_204").toString();
        // Port 0 picks a free port, and the socket closes when the block ends, so a connect to
        // that port is refused and the probe reports unreachable.
        try (ServerSocket closed = new ServerSocket(0)) {
            FacebookProbeTask.probeUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        TikTokProbeTask.probeUrl = server.url("/tiktok").toString();

        NetworkReportActivity activity = Robolectric.buildActivity(NetworkReportActivity.class).setup().get();
        // Waits for both the third stage's result and the TikTok row, so every row read below has
        // been filled.
        waitFor(() -> text(activity, R.id.tv_stage_three).endsWith("success") && !text(activity, R.id.tv_probe_route).isEmpty());

        // The rtt line's average 23.456 is shown as a whole 23.
        assertEquals("Ping: 23 ms", text(activity, R.id.tv_ping_average));
        assertEquals("Packet loss: 0%", text(activity, R.id.tv_packet_loss));
        assertEquals("Google: reachable", text(activity, R.id.tv_probe_host));
        assertEquals("Facebook: unreachable", text(activity, R.id.tv_probe_ip));
        // An error status (503) is shown the same way as a refused connect.
        assertEquals("TikTok: unreachable", text(activity, R.id.tv_probe_route));
    }

    // The location tool fills IP, city and country from the local server's JSON.
    @Test
    public void locationToolShowsIpCityAndCountry() throws Exception {
        NetworkLocationActivity activity = Robolectric.buildActivity(NetworkLocationActivity.class).setup().get();
        // Boolean.FALSE.equals treats a flag that is still null as loading, so the wait ends only
        // after both look-ups have finished.
        waitFor(() -> Boolean.FALSE.equals(activity.viewModel.ipInfoLoading.getValue()) && Boolean.FALSE.equals(activity.viewModel.ipApiLoading.getValue()));

        assertEquals("Done", text(activity, R.id.tv_location_status));
        // The shared JSON carries the same address under both look-ups' field names, so either one
        // yields this text.
        assertEquals("IP: 203.0.113.7", text(activity, R.id.tv_location_ip));
        assertEquals("City: Lyon", text(activity, R.id.tv_location_city));
        assertEquals("Country: FR", text(activity, R.id.tv_location_country));
    }

    // When both look-ups fail, the location tool says so.
    @Test
    public void locationToolShowsFailure() throws Exception {
        // Set before the screen is built, so both look-ups get 503.
        lookupsFail = true;
        NetworkLocationActivity activity = Robolectric.buildActivity(NetworkLocationActivity.class).setup().get();
        waitFor(() -> Boolean.FALSE.equals(activity.viewModel.ipInfoLoading.getValue()) && Boolean.FALSE.equals(activity.viewModel.ipApiLoading.getValue()));

        assertEquals("Could not get the IP location", text(activity, R.id.tv_location_status));
    }

    // The location screen after a connect: IpLookupCallback fills it while it is alive, and a
    // refused look-up shows the failure.
    @Test
    public void locationScreenShowsLookupOrFailure() throws Exception {
        ActivityController<LocationActivity> controller = Robolectric.buildActivity(LocationActivity.class).setup();
        LocationActivity activity = controller.get();
        waitFor(() -> text(activity, R.id.tv_location_status).equals("Done"));
        assertEquals("IP: 203.0.113.7", text(activity, R.id.tv_location_ip));
        assertEquals("City: Lyon", text(activity, R.id.tv_location_city));
        assertEquals("Country: FR", text(activity, R.id.tv_location_country));

        // A second screen is sent to a port with no listener; tearDown restores the property
        // afterwards.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("app.http.redirect", "http://127.0.0.1:" + closed.getLocalPort());
        }
        LocationActivity failed = Robolectric.buildActivity(LocationActivity.class).setup().get();
        // Waits only for the status to leave its loading text, then checks that it became the
        // failure message.
        waitFor(() -> !text(failed, R.id.tv_location_status).equals("Loading…"));
        assertEquals("Could not get the IP location", text(failed, R.id.tv_location_status));
    }
}
