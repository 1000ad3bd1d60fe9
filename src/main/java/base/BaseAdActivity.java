package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the full-screen ad screens. Unlike com.mirarex.vpn.base.BaseActivity it sets no layout
 * and keeps no screen state: the ad screen does its own set-up in onCreate.
 */
public class BaseAdActivity extends AppCompatActivity {
}
