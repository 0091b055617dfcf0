/*
 * Dialog button handler that flags the PermissionManager and then launches the system details
 * screen for this app's own package.
 */
package com.aldavio.sdk.gamesdk.module;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * "前往设置": opens this app's settings page and marks the manager so that the next onResume asks
 * for the permissions again.
 */
class SettingsClickListener implements DialogInterface.OnClickListener {
    /**
     * Shared with the manager; only its isShowConfig flag is written here.
     */
    final PermissionManager manager;
    final Activity activity;

    SettingsClickListener(PermissionManager permissionManager, Activity activity) {
        this.manager = permissionManager;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The flag is set before startActivity, so it is already true by the time this activity
        // pauses and later resumes.
        manager.isShowConfig = true;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" URI scheme with this app's own package name selects which app's details
        // screen opens.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
