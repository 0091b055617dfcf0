/*
 * Runtime permission helpers. hasPermissions checks the current grants, and
 * onRequestPermissionsResult splits a system result into granted and denied lists, then hands them
 * to every receiver that implements PermissionCallbacks. RationaleCallbacks only declares the two
 * answers to a rationale prompt.
 */
package com.aldavio.sdk.msdk.module.easypermissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.aldavio.sdk.msdk.module.easypermissions.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks and the sorting of a request's result.
 */
public class EasyPermissions {

    /**
     * Extends the activity's result callback, so a receiver can take both the raw result and the
     * sorted lists.
     */
    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {

        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public interface RationaleCallbacks {

        void onRationaleAccepted(int requestCode);

        void onRationaleDenied(int requestCode);
    }

    /**
     * True when every permission is granted. Below Android 6.0 permissions are granted at install,
     * so it is always true there.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // An empty perms array returns true, and the loop stops at the first permission that is
        // not granted.
        for (String perm : perms) {
            if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sorts the result into granted and denied lists and hands each non-empty list to every
     * receiver that implements PermissionCallbacks.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                  int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // permissions and grantResults are read with the same index, so grantResults must be at
        // least as long as permissions.
        for (int i = 0; i < permissions.length; i++) {
            // Any value other than PERMISSION_GRANTED counts as denied. For example, CAMERA
            // granted and LOCATION denied gives one entry in each list.
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }

        // Receivers that don't implement PermissionCallbacks are skipped, and with no receivers
        // nothing is called.
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                // Granted is reported before denied to each receiver, and an empty list is never
                // passed.
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
        }
    }
}
