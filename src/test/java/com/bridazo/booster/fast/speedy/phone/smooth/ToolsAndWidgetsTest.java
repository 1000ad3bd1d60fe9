/*
 * Robolectric tests of several screens and views that read results from Robolectric shadows, from
 * the analytics object's recorded events and from fields the views and activities expose.
 * Activities are built with setup(), and views added in code are laid out by idling the main
 * looper. The report screen is opened with a US location put on the shared ConnectionStateHolder
 * and action_stop, and tearDown clears that location so it does not reach the next test. Content
 * ads are opened through an intent carrying a ContentAdsBean and an app status.
 */
package com.bridazo.booster.fast.speedy.phone.smooth;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.bridazo.booster.fast.speedy.phone.ads.config.ContentAdsBean;
import com.bridazo.booster.fast.speedy.phone.ads.content.ContentIntAd;
import com.bridazo.booster.fast.speedy.phone.ads.view.*;
import com.bridazo.booster.fast.speedy.phone.all.debug.DebugInfoActivity;
import com.bridazo.booster.fast.speedy.phone.all.info.LogScrollView;
import com.bridazo.booster.fast.speedy.phone.base.view.circleindicator.CircleIndicator;
import com.bridazo.booster.fast.speedy.phone.smooth.network.*;
import com.bridazo.booster.fast.speedy.phone.smooth.ui.home.HomeActivity;
import com.bridazo.booster.fast.speedy.phone.smooth.ui.report.ReportActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Cache;
import com.squareup.picasso.Picasso;
import com.mirarex.vpn.allconnect.bean.LocationBean;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Locale;

import app.connect.NetworkMenuClickListener;
import common.DiskCache;
import app.report.ReportClickListener;
import connection.ConnectionStateHolder;
import device.DeviceIds;
import prefs.Prefs;

/** The network tools, the report share log, the log and indicator views, the debug snapshot and the content ad. */
@RunWith(RobolectricTestRunner.class)
public class ToolsAndWidgetsTest {

    /**
     * Index i is the screen that both home menu item i and report button i + 2 must open, so the
     * order matters.
     */
    private static final Class<?>[] TOOLS = {NetworkDNSActivity.class, NetworkReportActivity.class,
            NetworkLocationActivity.class, NetworkSpeedActivity.class};

    @After
    public void tearDown() {
        ConnectionStateHolder.getInstance().setCurrentLocation(null);
    }

    private static ReportActivity openReport() {
        LocationBean location = new LocationBean();
        location.setCountryCode("US");
        ConnectionStateHolder.getInstance().setCurrentLocation(location);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).setAction("action_stop");
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        // Clearing what the report started while opening leaves only the starts the test causes.
        shadowOf(report).clearNextStartedActivities();
        return report;
    }

    private static String next(Activity activity) {
        // Takes a started intent off the shadow's record; with none it is null and the chained
        // call throws, failing the test.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    // Home's tool menu 0-3 and report buttons 2-5 open the four network tools.
    @Test
    public void toolButtonsOpenTheFourNetworkScreens() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // Cleared for the same reason as in openReport, so next(home) sees only the menu's start.
        shadowOf(home).clearNextStartedActivities();
        ReportActivity report = openReport();
        View view = report.getWindow().getDecorView();
        for (int i = 0; i < 4; i++) {
            // Both listeners only need a View for onClick, so the report's decor view serves both.
            new NetworkMenuClickListener(home, i).onClick(view);
            assertEquals(TOOLS[i].getName(), next(home));
            new ReportClickListener(report, i + 2).onClick(view);
            assertEquals(TOOLS[i].getName(), next(report));
        }
        controller.destroy();
    }

    // The report menu's share logs share_app with its source.
    @Test
    public void reportShareLogsShareAppEvent() {
        FirebaseAnalytics fa = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());
        // The size before the share lets the check accept only a share_app logged during this
        // test.
        int before = fa.events.size();
        openReport().onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        // lastIndexOf finds the newest share_app, and eventParams is indexed in step with events,
        // so the same index gives its bundle.
        int at = fa.events.lastIndexOf("share_app");
        assertTrue(at >= before);
        assertEquals("connect_report_menu", fa.eventParams.get(at).getString("share_from"));
    }

    // A touch clears the at-bottom flag; only the exact bottom sets it again.
    @Test
    public void logScrollAndMinHeightViews() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LogScrollView scroll = new LogScrollView(activity, null);
        View content = new View(activity);
        // Content 1000 px tall in a 400 px window leaves 600 px to scroll, so scrollTo(0, 600) is
        // the exact bottom.
        content.setMinimumHeight(1000);
        scroll.addView(content);
        activity.setContentView(scroll, new ViewGroup.LayoutParams(100, 400));
        shadowOf(Looper.getMainLooper()).idle();
        // The flag is true here though the view is scrolled 0 of 600, so it starts set before any
        // touch.
        assertTrue(scroll.atBottom);
        scroll.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertFalse(scroll.atBottom);
        scroll.scrollTo(0, 600);
        assertTrue(scroll.atBottom);
        // A parent shorter than the icon height is hidden.
        MinHeightImageView image = new MinHeightImageView(activity, null);
        MinHeightTextView text = new MinHeightTextView(activity, null);
        LinearLayout root = new LinearLayout(activity);
        root.addView(new FrameLayout(activity), new LinearLayout.LayoutParams(100, 10));
        // The first parent is 10 px tall and the second twice minHeight, so only the first is
        // shorter than the icon height.
        root.addView(new FrameLayout(activity), new LinearLayout.LayoutParams(100, 2 * (int) text.minHeight));
        ((FrameLayout) root.getChildAt(0)).addView(image);
        ((FrameLayout) root.getChildAt(1)).addView(text);
        // Called by hand because the views were created in code rather than inflated.
        image.onFinishInflate();
        text.onFinishInflate();
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        // It is the parent FrameLayout, not the image, that becomes GONE.
        assertEquals(View.GONE, root.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, root.getChildAt(1).getVisibility());
    }

    // A page indicator laid out before its pager is set waits for it, then places its dots.
    @Test
    public void circleIndicatorWaitsForItsPager() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CircleIndicator indicator = new CircleIndicator(activity, Robolectric.buildAttributeSet().build());
        ViewPager pager = new ViewPager(activity);
        LinearLayout root = new LinearLayout(activity);
        root.addView(indicator, new LinearLayout.LayoutParams(300, 40));
        root.addView(pager, new LinearLayout.LayoutParams(300, 300));
        activity.setContentView(root);
        // This first layout runs while the indicator has no pager and nothing to place.
        shadowOf(Looper.getMainLooper()).idle();
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return 3; }
            @Override public boolean isViewFromObject(View view, Object object) { return view == object; }
            @Override public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(activity);
                container.addView(page);
                return page;
            }
        });
        // The pager arrives after layout; the idle below lets the indicator finish placing its
        // dots.
        indicator.setViewPager(pager);
        shadowOf(Looper.getMainLooper()).idle();
        // A shape width of 20 on the moving item shows the placement ran once the pager was set.
        assertEquals(20f, indicator.movingItem.drawable.getShape().getWidth(), 0f);
    }

    // The snapshot lists install days, locale and the UUID.
    @Test
    public void debugSnapshotShowsInstallLocaleAndUuid() {
        // Value comes first, then the key; the 3 stored here is what the snapshot prints as
        // installedDays.
        Prefs.putLong(3L, "key_load_ads_install_days_5");
        DebugInfoActivity activity = Robolectric.buildActivity(DebugInfoActivity.class).setup().get();
        String logs = ((TextView) activity.findViewById(R.id.tvLogs)).getText().toString();
        assertTrue(logs.contains("installedDays = 3"));
        assertTrue(logs.contains("Locale language = " + Locale.getDefault().getLanguage()));
        // getUuid is read after the snapshot was built, so the match needs it to return the same
        // value on each call.
        assertTrue(logs.contains("Locale user UUID = " + DeviceIds.getUuid()));
    }

    private static ContentIntAd openContentAd(int status, String image) {
        ContentAdsBean bean = new ContentAdsBean();
        bean.title = "Puzzle Time";
        bean.description = "Relax with puzzles";
        // icon and bigImage share one image path; the status extra decides whether the close
        // button shows.
        bean.icon = bean.bigImage = image;
        bean.packageName = "com.example.puzzle";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentIntAd.class)
                .putExtra("content_ads_key", bean).putExtra("content_app_status_key", status);
        return Robolectric.buildActivity(ContentIntAd.class, intent).setup().get();
    }

    // The bean's texts; a tap opens its store page; close only for status 0.
    @Test
    public void contentAdShowsTextsOpensStoreAndCloses() {
        ContentIntAd ad = openContentAd(0, "file:///missing.png");
        assertEquals("Puzzle Time", ad.titleView.getText().toString());
        assertEquals("Relax with puzzles", ad.bodyView.getText().toString());
        ad.findViewById(R.id.ad_native_layout).performClick();
        Intent store = shadowOf(ad).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Only the ending is checked, so any store URL ending in id= and the bean's package
        // passes.
        assertTrue(store.getDataString().endsWith("id=com.example.puzzle"));
        assertEquals(View.VISIBLE, ad.findViewById(R.id.ad_native_close).getVisibility());
        ad.findViewById(R.id.ad_native_close).performClick();
        assertTrue(ad.isFinishing());
        // Status 1 hides the close button.
        assertEquals(View.GONE, openContentAd(1, "file:///missing.png").findViewById(R.id.ad_native_close).getVisibility());
    }

    // A stored image past the count limit evicts a recorded file that is gone, not chosen again.
    @Test
    public void contentAdImageCacheEvictsMissingFile() throws Exception {
        // A recorded file that does not exist gets usage time 0, the oldest possible, and the
        // count is set to its limit so the next stored file must evict an entry.
        DiskCache.CacheManager cache = DiskCache.getInstance().manager;
        File gone = new File(cache.cacheDir, "gone");
        cache.lastUsageDates.put(gone, 0L);
        cache.cacheCount.set(cache.countLimit);
        Field memory = Picasso.class.getDeclaredField("cache");
        memory.setAccessible(true);
        ((Cache) memory.get(Picasso.get())).set("file:///ad.png\n", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        openContentAd(0, "file:///ad.png");
        // Storing the ad's image evicted the planted entry, so it is gone from the usage map.
        assertFalse(cache.lastUsageDates.containsKey(gone));
    }
}
