/*
 * Vertical layout that shows an IP address read from stored DNS info, falling back to stored leak
 * info, and a button that opens one of two fixed web pages, picked at random on each click.
 */
package com.bridazo.booster.fast.speedy.phone.ads.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridazo.booster.fast.speedy.phone.ads.R;

import java.util.Random;

import network.DnsInfo;
import network.LeakInfo;

import prefs.Prefs;

public class AdDnsLayout extends LinearLayout {

    public final String dnsLeakUrl = "https://dnsleak.com/";
    public final String dnsLeakTestUrl = "https://dnsleaktest.com/";

    /**
     * Passes null attributes and style 0, for creating the layout from code.
     */
    public AdDnsLayout(Context context) {
        this(context, null, 0);
    }

    public AdDnsLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews(context);
    }

    private void setupViews(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ad_content_dns, this);

        View ipTitle = findViewById(R.id.tvIPTitle);
        TextView tvCurrentIP = findViewById(R.id.tvCurrentIP);

        DnsInfo dns = Prefs.getDnsInfo();
        LeakInfo leak = Prefs.getLeakInfo();
        String ip = null;
        if (dns != null) {
            ip = dns.ip;
        }
        // The leak info is read only when the DNS info is absent or has an empty IP.
        if (TextUtils.isEmpty(ip) && leak != null) {
            ip = leak.ip;
        }
        // When neither source gives an IP, both the title and the value are hidden rather than
        // shown empty.
        if (TextUtils.isEmpty(ip)) {
            tvCurrentIP.setVisibility(View.GONE);
            ipTitle.setVisibility(View.GONE);
        } else {
            tvCurrentIP.setText(ip);
        }

        findViewById(R.id.btnStart).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String url = dnsLeakUrl;
                    // The remainder of a signed int is -1, 0 or 1; only 0 switches to the test URL
                    // field, so each field is picked about half the time.
                    if ((new Random().nextInt() % 2) == 0)
                        url = dnsLeakTestUrl;
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    // Any failure to start, such as no app for the URL, is caught and printed, so
                    // the click does nothing.
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
