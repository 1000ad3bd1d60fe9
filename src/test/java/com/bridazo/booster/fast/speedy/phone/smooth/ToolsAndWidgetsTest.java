package com.bridazo.booster.fast.speedy.phone.smooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bridazo.booster.fast.speedy.phone.ads.config.ContentAdsBean;
import com.bridazo.booster.fast.speedy.phone.ads.content.ContentIntAd;
import com.bridazo.booster.fast.speedy.phone.ads.view.MinHeightImageView;
import com.bridazo.booster.fast.speedy.phone.ads.view.MinHeightTextView;
import com.bridazo.booster.fast.speedy.phone.all.debug.DebugInfoActivity;
import com.bridazo.booster.fast.speedy.phone.all.info.LogScrollView;
import com.bridazo.booster.fast.speedy.phone.all.info.SeekBarTicks;
import com.bridazo.booster.fast.speedy.phone.smooth.network.NetworkDNSActivity;
import com.bridazo.booster.fast.speedy.phone.smooth.network.NetworkLocationActivity;
import com.bridazo.booster.fast.speedy.phone.smooth.network.NetworkReportActivity;
import com.bridazo.booster.fast.speedy.phone.smooth.network.NetworkSpeedActivity;
import com.bridazo.booster.fast.speedy.phone.smooth.ui.home.HomeActivity;
import com.bridazo.booster.fast.speedy.phone.smooth.ui.report.ReportActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mirarex.vpn.allconnect.bean.LocationBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.connect.NetworkMenuClickListener;
import app.report.ReportClickListener;
import connection.ConnectionStateHolder;
import device.DeviceIds;
import prefs.Prefs;

/** Jobs N1, D3, D4, A5, A10, P5: tool menus, log widgets, the debug snapshot, house ad, min-height views, analytics. */
@RunWith(RobolectricTestRunner.class)
public class ToolsAndWidgetsTest {

    private static final Class<?>[] TOOLS = {NetworkDNSActivity.class, NetworkReportActivity.class,
            NetworkLocationActivity.class, NetworkSpeedActivity.class};

    @After
    public void tearDown() {
        ConnectionStateHolder.getInstance().setCurrentLocation(null);
    }

    private static ReportActivity openReport() {
        LocationBean location = new LocationBean();
        location.setCountryCode("US");
        location.setLocationName("United States");
        ConnectionStateHolder.getInstance().setCurrentLocation(location);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ReportActivity.class).setAction("action_stop");
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        shadowOf(report).clearNextStartedActivities();
        return report;
    }

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    // N1: Home's tool menu 0-3 and the report's buttons 2-5 open the DNS, report, location and speed tools.
    @Test
    public void toolButtonsOpenTheFourNetworkScreens() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).clearNextStartedActivities();
        ReportActivity report = openReport();
        View view = report.getWindow().getDecorView();
        for (int i = 0; i < 4; i++) {
            new NetworkMenuClickListener(home, i).onClick(view);
            assertEquals(TOOLS[i].getName(), next(home));
            new ReportClickListener(report, i + 2).onClick(view);
            assertEquals(TOOLS[i].getName(), next(report));
        }
    }

    // P5: sharing from the report menu logs share_app with its source to Firebase Analytics.
    @Test
    public void reportShareLogsShareAppEvent() {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(ApplicationProvider.getApplicationContext());
        int before = analytics.events.size();
        ReportActivity report = openReport();
        report.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        int at = analytics.events.lastIndexOf("share_app");
        assertTrue(at >= before);
        assertEquals("connect_report_menu", analytics.eventParams.get(at).getString("share_from"));
    }

    // D3: a touch clears the at-bottom flag; only the exact bottom sets it again. Ticks sit at inner steps.
    @Test
    public void logWidgetsTrackBottomAndDrawTicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LogScrollView scroll = new LogScrollView(activity, Robolectric.buildAttributeSet().build());
        View content = new View(activity);
        content.setMinimumHeight(1000);
        scroll.addView(content);
        scroll.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 100, 400);
        assertTrue(scroll.atBottom);
        scroll.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertFalse(scroll.atBottom);
        scroll.scrollTo(0, 300);
        assertFalse(scroll.atBottom);
        scroll.scrollTo(0, 600);
        assertTrue(scroll.atBottom);

        SeekBarTicks ticks = new SeekBarTicks(activity, Robolectric.buildAttributeSet().build());
        ticks.setMax(4);
        ticks.setPadding(10, 0, 10, 0);
        ticks.layout(0, 0, 300, 40);
        List<Float> xs = new ArrayList<>();
        ticks.drawTicks(new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                xs.add(startX);
            }
        });
        assertEquals(List.of(80f, 150f, 220f), xs);
    }

    // D4: the debug snapshot lists install days, locale and the user's UUID.
    @Test
    public void debugSnapshotShowsInstallLocaleAndUuid() {
        Prefs.putLong(3L, "key_load_ads_install_days_5");
        DebugInfoActivity activity = Robolectric.buildActivity(DebugInfoActivity.class).setup().get();
        String logs = ((TextView) activity.findViewById(com.bridazo.booster.fast.speedy.phone.all.R.id.tvLogs)).getText().toString();
        assertTrue(logs.contains("installedDays = 3"));
        assertTrue(logs.contains("Locale language = " + Locale.getDefault().getLanguage()));
        assertTrue(logs.contains("Locale user UUID = " + DeviceIds.getUuid()));
    }

    private static ContentIntAd openContentAd(int status) {
        ContentAdsBean bean = new ContentAdsBean();
        bean.title = "Puzzle Time";
        bean.description = "Relax with puzzles";
        bean.icon = "file:///missing/icon.png";
        bean.bigImage = "file:///missing/big.png";
        bean.packageName = "com.example.puzzle";
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ContentIntAd.class)
                .putExtra("content_ads_key", bean).putExtra("content_app_status_key", status);
        return Robolectric.buildActivity(ContentIntAd.class, intent).setup().get();
    }

    // A5: the house ad shows the bean's texts, a tap opens its store page; close is offered only for status 0.
    @Test
    public void contentAdShowsTextsOpensStoreAndCloses() {
        ContentIntAd ad = openContentAd(0);
        assertEquals("Puzzle Time", ad.titleView.getText().toString());
        assertEquals("Relax with puzzles", ad.bodyView.getText().toString());
        ad.findViewById(com.bridazo.booster.fast.speedy.phone.ads.R.id.ad_native_layout).performClick();
        Intent store = shadowOf(ad).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=com.example.puzzle"));
        View close = ad.findViewById(com.bridazo.booster.fast.speedy.phone.ads.R.id.ad_native_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(ad.isFinishing());

        assertEquals(View.GONE, openContentAd(1).findViewById(com.bridazo.booster.fast.speedy.phone.ads.R.id.ad_native_close).getVisibility());
    }

    // A10: a min-height image or text view hides its parent when the parent is shorter than the icon height.
    @Test
    public void minHeightViewsHideShortParents() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MinHeightImageView image = new MinHeightImageView(activity, Robolectric.buildAttributeSet().build());
        MinHeightTextView text = new MinHeightTextView(activity, Robolectric.buildAttributeSet().build());
        MinHeightImageView tallImage = new MinHeightImageView(activity, Robolectric.buildAttributeSet().build());
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout[] parents = new FrameLayout[3];
        View[] views = {image, text, tallImage};
        int[] heights = {10, 10, (int) (image.minHeight * 2)};
        for (int i = 0; i < 3; i++) {
            parents[i] = new FrameLayout(activity);
            parents[i].addView(views[i]);
            root.addView(parents[i], new LinearLayout.LayoutParams(200, heights[i]));
        }
        image.onFinishInflate();
        text.onFinishInflate();
        tallImage.onFinishInflate();
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, parents[0].getVisibility());
        assertEquals(View.GONE, parents[1].getVisibility());
        assertEquals(View.VISIBLE, parents[2].getVisibility());
    }
}
