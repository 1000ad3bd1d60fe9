package com.bridazo.booster.fast.speedy.phone.smooth.permission;

import android.app.Activity;

import com.bridazo.booster.fast.speedy.phone.smooth.R;
import com.mirarex.vpn.base.BaseActivity;

/**
 * Explains the VPN permission before the system consent screen. OK answers RESULT_OK, so the
 * connect screen goes on to the system request; back leaves RESULT_CANCELED.
 */
public class VPNPermissionActivity extends BaseActivity {

    public VPNPermissionActivity() {
        super(R.layout.activity_vpn_permission);
    }

    @Override
    public void initViews() {
        findViewById(R.id.vpn_permission_ok).setOnClickListener(v -> {
            setResult(Activity.RESULT_OK);
            finish();
        });
    }
}
