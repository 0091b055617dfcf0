/*
 * Chooses where a permission request is sent. Built with forActivity or forFragment, it holds one
 * of the two hosts, and request sends the permissions through it.
 */
package com.aldavio.sdk.msdk.module.easypermissions.helper;

import android.app.Activity;
import android.app.Fragment;

import com.aldavio.sdk.msdk.module.easypermissions.v4.app.ActivityCompat;

/**
 * Sends a permission request from an activity or a fragment; the result comes back to that host.
 */
public class RequestHelper {
    private final Activity activity;
    private final Fragment fragment;

    /**
     * The constructor is private, so only the two factories create instances, each setting one
     * host and leaving the other null.
     */
    private RequestHelper(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static RequestHelper forActivity(Activity host) {
        return new RequestHelper(host, null);
    }

    public static RequestHelper forFragment(Fragment host) {
        return new RequestHelper(null, host);
    }

    public void request(int requestCode, String... perms) {
        // A fragment host takes priority; otherwise the request goes to the activity through
        // ActivityCompat.
        if (fragment != null) {
            fragment.requestPermissions(perms, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
        }
    }
}
