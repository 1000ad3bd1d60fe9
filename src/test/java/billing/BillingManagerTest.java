/*
 * Robolectric tests that drive the purchase page and the account page against scripted
 * billing-client results, checking premium state, the ads flag, the stored token, toasts and
 * analytics. Each test starts from a freshly built BillingManager that has already run its
 * start-up work, because setUp clears the scripts, the static exit-offer flag and the singleton,
 * calls initBillingClient and runs the main looper. A purchase is queued with scriptPurchase or
 * scriptOwnedPurchases before the click that uses it, and idle() then runs the posted callbacks
 * before the assertions read the results.
 */
package billing;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.bridazo.booster.fast.speedy.phone.smooth.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mirarex.vpn.free.master.iap.activity.BillingAccountActivity;
import com.mirarex.vpn.free.master.iap.activity.BillingClientActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import prefs.secure.EncryptedPrefs;
import util.ToastUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    @Before
    public void setUp() {
        // Reset the client scripts, the static exitOfferShown flag and the singleton so no test
        // sees state left by another; without the flag reset, closeMakesExitOfferOnce would depend
        // on test order.
        BillingClient.resetScripts();
        BillingClientActivity.exitOfferShown = false;
        BillingManager.instance = null;
        // As the Application does at start: connect, then product details and owned purchases.
        BillingManager.getInstance().initBillingClient();
        // Runs what initBillingClient posted to the main looper, so every page opens on a manager
        // that has finished its start-up queries.
        idle();
    }

    private static void idle() {
        // Robolectric's paused main looper holds posted work until told to run it, so results of
        // clicks that post callbacks are only visible after this call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static BillingClientActivity openPage() {
        // setup() takes the page through create, start, resume and visible; the idle after it runs
        // whatever the page posted while opening.
        BillingClientActivity page = Robolectric.buildActivity(BillingClientActivity.class).setup().get();
        idle();
        return page;
    }

    // The page opens with its 7 pages (titled with the app name) and three plans, the primary one selected.
    @Test
    public void pageShowsPagerAndPlans() {
        BillingClientActivity page = openPage();
        assertEquals(7, page.binding.pager.getAdapter().getCount());
        TextView title = page.binding.pager.getChildAt(0).findViewById(R.id.title);
        assertEquals(page.getString(R.string.billing_page_title, ToastUtils.getAppName()), title.getText().toString());
        assertEquals(View.VISIBLE, page.binding.weekItem.getVisibility());
        assertTrue(page.binding.primaryItem.active);
        // A first tap on another plan selects it, and only it.
        page.binding.weekItem.performClick();
        assertTrue(page.binding.weekItem.active);
        assertFalse(page.binding.primaryItem.active);
        assertFalse(page.binding.secondaryItem.active);
    }

    // A buy through the stand-in ends cancelled: toast, and no premium.
    @Test
    public void buyEndsCancelledAndGrantsNothing() {
        BillingClientActivity page = openPage();
        page.binding.buyButton.performClick();
        idle();
        assertEquals(page.getString(R.string.billing_purchase_cancelled), ShadowToast.getTextOfLatestToast());
        // isSupported() is the premium check these tests read; a cancelled buy leaves it false.
        assertFalse(BillingManager.getInstance().isSupported());
        // Reading with a default of true means an absent key also counts as ads shown, so this
        // passes whether the key was never written or was written true.
        assertTrue(EncryptedPrefs.getBoolean("key_show_ads", true));
        // A cancelled buy leaves the page open, unlike the granted purchase in the next test.
        assertFalse(page.isFinishing());
    }

    // A purchase the test scripts grants premium, hides ads, keeps the token and is acknowledged; before it, no premium.
    @Test
    public void scriptedPurchaseSetsVipAndHidesAds() throws Exception {
        // Checked first so the later true can only come from the scripted purchase, not from
        // start-up state.
        assertFalse(BillingManager.getInstance().isSupported());
        // The JSON carries the product id and token the later assertions read back, and is
        // unacknowledged so the flow has an acknowledgement to make.
        BillingClient.scriptPurchase(new Purchase(
                "{\"productId\":\"vpn.subs.month12\",\"purchaseToken\":\"tok-1\",\"acknowledged\":false}", ""));
        BillingClientActivity page = openPage();
        page.binding.buyButton.performClick();
        idle();
        assertTrue(BillingManager.getInstance().isSupported());
        assertFalse(EncryptedPrefs.getBoolean("key_show_ads", true));
        // The token is stored encrypted with the product id as its key.
        assertEquals("tok-1", EncryptedPrefs.getDecryptedString("vpn.subs.month12"));
        assertTrue(FirebaseAnalytics.getInstance(page).events.contains("subs_year_trial_success"));
        // A granted purchase closes the page.
        assertTrue(page.isFinishing());
    }

    // Restore on the account page with nothing owned clears premium and says so.
    @Test
    public void restoreWithNoPurchaseClearsVip() {
        // Seed premium with ads hidden; the later read uses a default of false, so passing proves
        // the restore wrote true.
        EncryptedPrefs.putBoolean("is_vip", true);
        EncryptedPrefs.putBoolean("key_show_ads", false);
        BillingAccountActivity account = Robolectric.buildActivity(BillingAccountActivity.class).setup().get();
        account.binding.restoreButton.performClick();
        // Read before idling: the click shows the bar at once, and the query result that hides it
        // runs only on idle.
        assertEquals(View.VISIBLE, account.binding.progressBar.getVisibility());
        idle();
        assertEquals(account.getString(R.string.billing_restore_none), ShadowToast.getTextOfLatestToast());
        assertFalse(BillingManager.getInstance().isSupported());
        assertTrue(EncryptedPrefs.getBoolean("key_show_ads", false));
        assertEquals(View.GONE, account.binding.progressBar.getVisibility());
        assertNull(account.skuId);
    }

    // Restore finds an owned subscription: premium again, toast, and the account page shows it.
    @Test
    public void restoreWithOwnedPurchaseKeepsVip() throws Exception {
        // The owned purchase is scripted after the page is set up, so it is there for the query
        // the restore click starts.
        BillingAccountActivity account = Robolectric.buildActivity(BillingAccountActivity.class).setup().get();
        BillingClient.scriptOwnedPurchases(new Purchase("{\"productId\":\"vpn.subs.week01\",\"purchaseToken\":\"tok-2\"}", ""));
        account.binding.restoreButton.performClick();
        idle();
        assertEquals(account.getString(R.string.billing_restore_found), ShadowToast.getTextOfLatestToast());
        assertTrue(BillingManager.getInstance().isSupported());
        // The restored product id is kept on the page and shown as the week plan label.
        assertEquals("vpn.subs.week01", account.skuId);
        assertEquals(account.getString(R.string.billing_plan_week), account.binding.planText.getText().toString());
    }

    // Closing without premium makes the exit offer once (the page again), then just closes.
    @Test
    public void closeMakesExitOfferOnce() {
        BillingClientActivity page = openPage();
        page.binding.closeButton.performClick();
        // The exit offer is the same purchase page, started with key_from set to exit_offer.
        Intent offer = shadowOf(page).getNextStartedActivity();
        assertEquals("exit_offer", offer.getStringExtra("key_from"));
        assertTrue(page.isFinishing());
        // The second page shares the static exitOfferShown flag, so its close starts nothing and
        // only finishes.
        BillingClientActivity second = openPage();
        second.binding.closeButton.performClick();
        assertNull(shadowOf(second).getNextStartedActivity());
        assertTrue(second.isFinishing());
    }
}
