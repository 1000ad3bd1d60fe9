/*
 * Runs two IP look-ups in parallel on the shared OkHttp client and shows their results on this
 * screen. Both requests use the same callback class, with kind 0 for ip-api and kind 1 for ipinfo.
 * The public string and view fields are left open so that callback can fill them. isAlive is first
 * set in initViews, so it stays false until the views are looked up.
 */
package com.bridazo.booster.fast.speedy.phone.smooth.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.bridazo.booster.fast.speedy.phone.smooth.R;
import com.mirarex.vpn.base.BaseActivity;

import app.network.NetworkHelper;
import app.web.IpLookupCallback;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Shows this device's IP, city, country and coordinates, looked up from ip-api and ipinfo after a
 * connect. IpLookupCallback fills the fields and posts LocationRunnable.
 */
public class LocationActivity extends BaseActivity {
    /** True from creation until destroy; look-up results are dropped once it is false. */
    public boolean isAlive;
    /**
     * These parsed look-up values start null and are set only when a callback writes them.
     */
    public String city;
    public String ip;
    public String countryCode;
    public String region;
    public String location;
    public String latitude;
    public String longitude;

    public TextView statusView;
    public TextView ipView;
    public TextView cityView;
    public TextView countryView;
    public TextView regionView;
    public TextView locationView;

    public LocationActivity() {
        super(R.layout.activity_location);
    }

    /**
     * This is the same as open. An Activity context never gets FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Activity activity) {
        open(activity);
    }

    public static void open(Context context) {
        Intent intent = new Intent(context, LocationActivity.class);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context
        // such as the Application or a service.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        isAlive = true;
        statusView = findViewById(R.id.tv_location_status);
        ipView = findViewById(R.id.tv_location_ip);
        cityView = findViewById(R.id.tv_location_city);
        countryView = findViewById(R.id.tv_location_country);
        regionView = findViewById(R.id.tv_location_region);
        locationView = findViewById(R.id.tv_location_lat_lng);
        statusView.setText(R.string.network_loading);
    }

    @Override
    public void loadData() {
        OkHttpClient client = NetworkHelper.getClient();
        // The two calls are asynchronous, so their answers can arrive in either order.
        client.newCall(new Request.Builder().url("http://ip-api.com/json").build()).enqueue(new IpLookupCallback(this, 0));
        client.newCall(new Request.Builder().url("https://ipinfo.io/json").build()).enqueue(new IpLookupCallback(this, 1));
    }

    @Override
    public void onDestroy() {
        // The flag is cleared before super.onDestroy, so a result that arrives during teardown
        // already sees the screen as gone.
        isAlive = false;
        super.onDestroy();
    }
}
