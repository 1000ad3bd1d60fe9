/*
 * Robolectric tests for the language list and the settings connect-mode spinner. Applying a
 * language changes the JVM default Locale, so the locale is saved when the test instance is
 * created and restored after each test, and the connection config is cleared too. The language
 * tests cover both entry points: from settings, start applies the choice and closes; from
 * elsewhere, start stores the code and opens Home.
 */
package com.bridazo.booster.fast.speedy.phone.smooth.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bridazo.booster.fast.speedy.phone.smooth.R;
import com.bridazo.booster.fast.speedy.phone.smooth.ui.home.HomeActivity;
import com.mirarex.vpn.allconnect.bean.InitResponse;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import connection.ConnectionStateHolder;
import language.LanguageModel;
import prefs.secure.EncryptedPrefs;

@RunWith(RobolectricTestRunner.class)
public class LanguageAndModeTest {

    /**
     * Captured before any test body runs, so restoreLocale puts back the locale from before the
     * test.
     */
    private final Locale saved = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
        ConnectionStateHolder.getInstance().applyConfig(null);
    }

    // The stored language is listed first and selected; a tapped row is applied on start.
    @Test
    public void languageListPutsTheCurrentFirstAndAppliesAChoice() {
        MMKV.defaultMMKV().encode("key_cur_language", "fr");
        Intent intent = new Intent().putExtra(LanguageOptionsActivity.KEY_ACTION_FROM, LanguageOptionsActivity.KEY_ACTION_FROM_SETTINGS);
        LanguageOptionsActivity activity = Robolectric.buildActivity(LanguageOptionsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        LanguageOptionsAdapter adapter = (LanguageOptionsAdapter) list.getAdapter();
        // The list holds 10 languages, and the one stored in MMKV is moved to position 0 and
        // marked selected.
        assertEquals(10, adapter.getData().size());
        LanguageModel first = adapter.getItem(0);
        assertEquals("fr", first.getCode());
        assertTrue(first.getSelected());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivStart).getVisibility());

        // Robolectric lays out no RecyclerView rows until it is measured and laid out; 2000 px of
        // height is enough for row 3 to have a view holder.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Selection is single: tapping row 3 clears the previous first row.
        assertFalse(adapter.getItem(0).getSelected());
        assertTrue(adapter.getItem(3).getSelected());
        activity.findViewById(R.id.ivStart).performClick();
        LanguageModel chosen = adapter.getItem(3);
        // The applied locale is built from the chosen row's code and country.
        assertEquals(new Locale(chosen.getCode(), chosen.getCountry()), Locale.getDefault());
        assertTrue(activity.isFinishing());
    }

    // Opened outside settings, start stores the choice and goes on to Home.
    @Test
    public void onboardingStartStoresTheChoiceAndGoesHome() {
        Intent intent = new Intent().putExtra(LanguageOptionsActivity.KEY_ACTION_FROM, "action_from_start");
        LanguageOptionsActivity activity = Robolectric.buildActivity(LanguageOptionsActivity.class, intent).setup().get();
        activity.findViewById(R.id.ivStart).performClick();
        // No row was tapped, so start stores the code of row 0.
        LanguageModel chosen = ((LanguageOptionsAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter()).getItem(0);
        assertEquals(chosen.getCode(), MMKV.defaultMMKV().decodeString("key_cur_language", null));
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    // The settings spinner lists the config's connect modes, shows the stored one and stores a new choice.
    @Test
    public void connectModeChoiceIsStored() {
        // The spinner's choices are the keys under "protocols" in the applied config, here AUTO
        // and Fast.
        ConnectionStateHolder.getInstance().applyConfig(JSON.parseObject("{\"protocols\":{\"AUTO\":[],\"Fast\":[]}}", InitResponse.class));
        EncryptedPrefs.putEncryptedString("pref_current_connect_mode_key_2455", "Fast");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Spinner spinner = settings.findViewById(R.id.connect_mode_spinner);
        assertEquals("Fast", spinner.getSelectedItem());
        // connectModes holds the spinner's items in order, so its index is the spinner position.
        spinner.setSelection(settings.connectModes.indexOf("AUTO"));
        // The spinner's selection callback is delivered through the main looper, so it is idled
        // before the stored mode is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("AUTO", EncryptedPrefs.getDecryptedString("pref_current_connect_mode_key_2455"));
    }
}
