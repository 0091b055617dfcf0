/*
 * Thin wrapper that forwards a permission request straight to Activity.requestPermissions and
 * declares the matching result callback.
 */
package com.aldavio.sdk.msdk.module.easypermissions.v4.app;

import android.app.Activity;

/**
 * Runtime permission request on the activity (Android 6.0 and later).
 */
public class ActivityCompat {

    /**
     * EasyPermissions.PermissionCallbacks extends this interface.
     */
    public interface OnRequestPermissionsResultCallback {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    /**
     * The result comes back to the activity's onRequestPermissionsResult.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
