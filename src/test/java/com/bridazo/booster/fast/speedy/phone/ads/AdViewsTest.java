/*
 * Robolectric tests for the small native ad card fed from the ad cache and the promotion card fed
 * from remote config. setUp empties the shared AdCacheManager lists, puts one config under
 * AdManager's default parameter and has AdManager load it, so each test sees a single place,
 * vpn_shouye2 with one native slot, and a single promotion. A card binds when it is set as the
 * activity's content.
 */
package com.bridazo.booster.fast.speedy.phone.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bridazo.booster.fast.speedy.phone.ads.nativeads.small.NativeAdView;
import com.bridazo.booster.fast.speedy.phone.ads.self.PromotionBean;
import com.bridazo.booster.fast.speedy.phone.ads.self.SelfNativeAdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adcache.AdCacheManager;
import ads.AdManager;
import prefs.Prefs;

/** The promo card and the small native card. */
@RunWith(RobolectricTestRunner.class)
public class AdViewsTest {

    private Activity activity;

    @Before
    public void setUp() {
        // The cache manager is a singleton shared across tests; clearing cached ads and in-flight
        // loads keeps an ad from an earlier test from feeding this one.
        AdCacheManager.getInstance().cacheAdsList.clear();
        AdCacheManager.getInstance().loading.clear();
        FirebaseRemoteConfig.getInstance().setValue(AdManager.DEFAULT_PARAM_NAME,
                "{places:[{id:'vpn_shouye2',slots:[{type:'bigo_native',adPlaceID:'bn-1'}]}],"
                        + "promotions:[{title:'Promo',desc:'Body',icon:'i',bigImage:'b',clickTrack:'https://promo.example/c'}]}");
        // Parse the config now so the place and the promotion exist before any load or card asks
        // for them.
        AdManager.loadConfig();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    // On attach the card shows the place's cached native ad (Bigo) and takes it from the cache.
    @Test
    public void nativeCardShowsCachedAd() {
        // The ad is loaded into the cache first, with no listener, and the idle lets the load
        // finish before the card is attached.
        AdManager.getInstance().loadAd("vpn_shouye2", null);
        shadowOf(Looper.getMainLooper()).idle();
        NativeAdView card = new NativeAdView(activity, null);
        activity.setContentView(card);
        assertTrue(card.adShown);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertTrue(card.adContainer.getChildCount() > 0);
        assertNull(AdManager.getInstance().getLoadedAd("vpn_shouye2"));
    }

    // The promo card binds a promotion, counts the show, and a click opens its link.
    @Test
    public void promoCardBindsAndOpensLink() {
        SelfNativeAdView card = new SelfNativeAdView(activity, null);
        activity.setContentView(card);
        assertEquals("Promo", ((TextView) card.findViewById(R.id.ad_native_title)).getText().toString());
        PromotionBean promo = card.promotion;
        // The show count is stored per promotion under the prefix plus its id and read with a
        // default of 0, so 1 means exactly one show on attach.
        assertEquals(1, Prefs.getInt(0, "prefix_ads_show_count_" + promo.getId()));

        card.findViewById(R.id.ad_native_call_to_action).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://promo.example/c", intent.getDataString());
        // After the click the card hides itself.
        assertEquals(View.GONE, card.getVisibility());
    }
}
