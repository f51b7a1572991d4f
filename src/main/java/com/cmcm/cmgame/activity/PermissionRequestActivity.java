/*
 * Shows the system permission dialog from its own screen and reports back through a static
 * callback. requestPermission stores the callback and starts the screen with the request code. The
 * result clears the callback, calls it only on a full grant, and finishes the screen.
 */
package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.cmcm.cmgame.utils.AppContext;
import com.cmcm.cmgame.utils.PermissionUtils;

/**
 * Asks for the permissions the games need; the callback hears only a grant.
 */
public class PermissionRequestActivity extends Activity {
    private static final String EXTRA_TYPE = "ext_type";

    public interface PermissionCallback {
        void onGranted();
    }

    /**
     * Only one request can be pending: a second request replaces the first callback, which is then
     * never called.
     */
    private static PermissionCallback sCallback;

    /** type is the request code of the permission request. */
    public static void requestPermission(Context context, PermissionCallback callback, int type) {
        sCallback = callback;
        Intent intent = new Intent(context, PermissionRequestActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        AppContext.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, the request code is 1.
        requestPermissions(PermissionUtils.INSTANCE.getPERMISSIONS(), getIntent().getIntExtra(EXTRA_TYPE, 1));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result, as when the request is cancelled, counts as denied, and one denial
        // among several denies them all.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        // Cleared before the call, so the callback runs at most once and is not held afterwards.
        PermissionCallback callback = sCallback;
        sCallback = null;
        if (granted && callback != null) {
            callback.onGranted();
        }
        finish();
    }
}
