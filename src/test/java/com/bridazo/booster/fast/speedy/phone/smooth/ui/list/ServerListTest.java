/*
 * Robolectric tests for the server list screen, its pager pages, its refresh dialog and VIP
 * gating. setUp clears the shared holder and applies CONFIG through ConfigUpdate, as a refresh
 * would. It then sets measured delays and registers an EventBus subscriber that records posted
 * event values. Helpers open the list and drain the main looper, and force one layout pass on a
 * page's RecyclerView so its rows exist as children.
 */
package com.bridazo.booster.fast.speedy.phone.smooth.ui.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bridazo.booster.fast.speedy.phone.smooth.R;
import com.bridazo.booster.fast.speedy.phone.smooth.ui.home.HomeActivity;
import com.mirarex.vpn.allconnect.bean.InitResponse;
import com.mirarex.vpn.allconnect.bean.LocationBean;
import com.mirarex.vpn.allconnect.event.AppEvent;
import com.mirarex.vpn.free.master.iap.activity.BillingClientActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.dialog.ActionDialog;
import app.session.ConfigUpdate;
import app.vpn.ConnState;
import app.vpn.VpnConnectManager;
import connection.ConnectionStateHolder;

@RunWith(RobolectricTestRunner.class)
public class ServerListTest {

    /**
     * Two free locations, New York then Frankfurt, one VIP location in Tokyo and one promoted
     * package.
     */
    private static final String CONFIG = "{\"ret_code\":0,\"location\":{"
            + "\"free\":[{\"location_id\":\"1\",\"location_name\":\"New York\",\"country_code\":\"US\",\"node_type\":\"free\"},"
            + "{\"location_id\":\"2\",\"location_name\":\"Frankfurt\",\"country_code\":\"DE\",\"node_type\":\"free\"}],"
            + "\"vip\":[{\"location_id\":\"9\",\"location_name\":\"Tokyo\",\"country_code\":\"JP\",\"node_type\":\"vip\"}]},"
            + "\"promote_list\":[{\"packageName\":\"com.example.promo\"}]}";

    public static final class Events {
        final List<Integer> values = new ArrayList<>();

        @Subscribe
        public void onEvent(AppEvent event) {
            values.add(event.value);
        }
    }

    private final Events events = new Events();
    /**
     * The same singleton the screens read, so setUp must reset it before each test.
     */
    private final ConnectionStateHolder holder = ConnectionStateHolder.getInstance();

    @Before
    public void setUp() {
        holder.initResponse = null;
        holder.vipLocations = null;
        holder.setCurrentLocation(null);
        holder.autoSelect = true;
        holder.pinging = false;
        // The config arrives as the engine applies it after a refresh, with measured delays.
        new ConfigUpdate(JSON.parseObject(CONFIG, InitResponse.class), false).invoke();
        // New York gets 120 ms and Frankfurt 40 ms, so Frankfurt is the lowest-delay location in
        // the checks below.
        holder.getLocations().get(0).setDelay(120);
        holder.getLocations().get(1).setDelay(40);
        // The default bus is process-wide, so tearDown unregisters the subscriber to keep it from
        // collecting events in later tests.
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
    }

    /**
     * true asks for the free servers only, which the first test sees as one page; false gives both
     * the free page and the all page.
     */
    private static ListActivity open(boolean free) {
        return open(new Intent().putExtra("key_show_free_servers", free));
    }

    private static ListActivity open(Intent intent) {
        ListActivity activity = Robolectric.buildActivity(ListActivity.class, intent).setup().get();
        // Runs posted work so the pages hold their rows before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    // The list of pager page `page` (0 free, 1 all), laid out so its rows exist.
    private static RecyclerView list(ListActivity activity, int page) {
        // Rows are only created by a layout pass, so the list is measured and laid out at exactly
        // 720 by 1280; without this, getChildAt returns null.
        RecyclerView list = activity.pagerAdapter.getPage(page).getView().findViewById(R.id.rv_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    private static View row(ListActivity activity, int page, int index) {
        // The child index equals the adapter position here only because the list has not been
        // scrolled.
        return list(activity, page).getChildAt(index);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    // The free page lists the auto row and the loaded locations by delay; a tap selects
    // one, returns RESULT_OK and closes; the promo card opens the store listing.
    @Test
    public void freePageListsLocationsAndTapSelects() {
        ListActivity activity = open(true);
        assertEquals(1, activity.pagerAdapter.getCount());
        // Three rows: the auto row plus the two free locations.
        assertEquals(3, list(activity, 0).getAdapter().getItemCount());
        // Rows are ordered by delay, so Frankfurt at 40 ms precedes New York at 120 ms, and the
        // auto row names the lowest-delay location.
        assertEquals("Auto (Frankfurt)", text(row(activity, 0, 0), R.id.tv_location_name));
        assertEquals("Frankfurt", text(row(activity, 0, 1), R.id.tv_location_name));
        assertEquals("40 ms", text(row(activity, 0, 1), R.id.tv_location_delay));
        assertEquals("New York", text(row(activity, 0, 2), R.id.tv_location_name));

        View promo = activity.findViewById(R.id.view_promo);
        assertEquals(View.VISIBLE, promo.getVisibility());
        promo.performClick();
        Intent store = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.promo", store.getDataString());

        // Row 2 is New York; choosing it turns off auto select and returns select_target_server as
        // false.
        row(activity, 0, 2).performClick();
        LocationBean chosen = holder.getCurrentLocation();
        assertEquals("New York", chosen.getLocationName());
        assertFalse(holder.autoSelect);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("select_target_server", true));
        assertTrue(activity.isFinishing());
    }

    // Home's server row opens the list with the free and the all page; a free location chosen
    // there shows on Home.
    @Test
    public void homeOpensListAndShowsTheChoice() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.homeFragment.serverView.performClick();
        // 300 ms of looper time let Home's delayed opening of the list run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent opened = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(ListActivity.class.getName(), opened.getComponent().getClassName());

        ListActivity list = open(opened);
        assertEquals(View.VISIBLE, list.tabLayout.getVisibility());
        // The tabs are read as TextViews; tab 1 is the all page.
        assertEquals("All", ((TextView) list.tabLayout.getTabAt(1)).getText().toString());
        list.tabLayout.getTabAt(0).performClick();
        assertEquals(0, list.viewPager.getCurrentItem());
        row(list, 0, 2).performClick();
        // Hands the list's result back to Home, as the framework would on return.
        shadowOf(home).receiveResult(opened, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("New York", home.homeFragment.serverView.getText().toString());
    }

    // While connected, refresh asks first; only the dialog's OK starts the ping.
    @Test
    public void refreshWhileConnectedAsksFirst() {
        // Set before the list opens, so refresh takes the connected path and asks first.
        VpnConnectManager.getInstance().setConnState(ConnState.CONNECTED);
        ListActivity activity = open(true);
        activity.findViewById(R.id.action_refresh).performClick();
        ActionDialog dialog = (ActionDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // No refresh event may be posted before OK is pressed.
        assertFalse(events.values.contains(AppEvent.EVENT_START_REFRESH));

        dialog.findViewById(R.id.action_ok_btn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(events.values.contains(AppEvent.EVENT_START_REFRESH));
    }

    // A VIP location tapped without a purchase opens the billing screen and selects nothing.
    @Test
    public void vipLocationWithoutPurchaseOpensBilling() {
        ListActivity activity = open(false);
        // On the all page the VIP location is the first row.
        assertEquals("Tokyo", text(row(activity, 1, 0), R.id.tv_location_name));
        row(activity, 1, 0).performClick();
        Intent billing = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(BillingClientActivity.class.getName(), billing.getComponent().getClassName());
        assertEquals("servers_premium", billing.getStringExtra("key_from"));
        // The selection stays Frankfurt, the pick that setUp left in place.
        assertEquals("Frankfurt", holder.getCurrentLocation().getLocationName());
        assertFalse(activity.isFinishing());
    }
}
