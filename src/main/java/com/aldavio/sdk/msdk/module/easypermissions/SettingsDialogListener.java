/*
 * Handles the two buttons of PermissionHelper's settings dialog and reaches the dialog, activity
 * and SDK object through the helper's fields.
 */
package com.aldavio.sdk.msdk.module.easypermissions;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.aldavio.sdk.msdk.module.views.ConfirmDialog;

class SettingsDialogListener implements ConfirmDialog.ConfirmListener {
    final PermissionHelper helper;

    SettingsDialogListener(PermissionHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onConfirm() {

        helper.rationaleDialog.dismiss();

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", helper.activity.getPackageName(), null));
        // Request code 3003 is the one PermissionHelper.onActivityResult checks, so returning from
        // settings re-checks the permissions.
        helper.activity.startActivityForResult(intent, 3003);
    }

    @Override
    public void onCancel() {
        helper.rationaleDialog.dismiss();
        helper.sdkApi.loadPlatform();
    }

}
