/*
 * Activity-result callback for ConnectFragment. Its mode decides whether the result code goes to
 * the fragment as it is, or only gates a new VPN permission request.
 */
package app.connect;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * ConnectFragment 内连接相关结果回调的统一内置处理器
 */
public final class ResultHandler implements ActivityResultCallback<ActivityResult> {

    public final int mode;
    public final ConnectFragment owner;

    public ResultHandler(ConnectFragment fragment, int mode) {
        this.mode = mode;
        this.owner = fragment;
    }

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        ConnectFragment connectFragment = this.owner;
        // Mode 0 passes any result code on; other modes ask for VPN permission only on
        // Activity.RESULT_OK.
        switch (this.mode) {
            case 0:
                connectFragment.onVpnPermissionResult(activityResult.getResultCode());
                return;
            // Mode 1 and the default branch are identical; a cancelled or other non-OK result
            // leaves the fragment untouched.
            case 1:
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    connectFragment.requestVpnPermission();
                }
                return;
            default:
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    connectFragment.requestVpnPermission();
                }
                return;
        }
    }
}
