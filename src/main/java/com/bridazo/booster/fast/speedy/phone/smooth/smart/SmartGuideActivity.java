package com.bridazo.booster.fast.speedy.phone.smooth.smart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bridazo.booster.fast.speedy.phone.smooth.ui.home.HomeActivity;

import prefs.Prefs;

/**
 * The smart-location guide, shown once after the first server list arrives. It records that the
 * guide was shown, so the start screen goes straight to Home next time, and moves on to Home.
 */
public class SmartGuideActivity extends AppCompatActivity {

    public static final String KEY_FROM = "key_from";

    public static void start(Context context, String from) {
        Intent intent = new Intent(context, SmartGuideActivity.class);
        intent.putExtra(KEY_FROM, from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Prefs.putBoolean("key_has_guide_smart", true);
        HomeActivity.start(this);
        finish();
    }
}
