package com.bridazo.booster.fast.speedy.phone.smooth.router;

import com.bridazo.booster.fast.speedy.phone.smooth.R;
import com.mirarex.vpn.base.BaseActivity;

/** The per-app routing screen. */
public class AppsRouterActivity extends BaseActivity {

    public AppsRouterActivity() {
        super(R.layout.activity_apps_router);
    }

    /** Back on this screen closes it. */
    public void handleBack() {
        finish();
    }
}
