/*
 * Makes sure the activity holds both the phone-state and storage permissions before the SDK loads
 * its platform. requestPermissions asks for whichever of the two is missing under request code
 * 3003. Results return either from the runtime prompt, passed on to EasyPermissions, or from the
 * system settings screen through onActivityResult. When both permissions are held,
 * sdkApi.loadPlatform runs; otherwise they are requested again. A denial that leaves one missing
 * shows a ConfirmDialog whose listener either opens the app's settings page or loads the platform
 * anyway.
 */
package com.aldavio.sdk.msdk.module.easypermissions;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import app.sdk.core.common.util.ResourceUtils;
import com.aldavio.sdk.msdk.api.AbstractSdkApi;
import com.aldavio.sdk.msdk.module.easypermissions.helper.RequestHelper;
import com.aldavio.sdk.msdk.module.views.ConfirmDialog;

import java.util.List;

public class PermissionHelper implements EasyPermissions.PermissionCallbacks {
    Activity activity;
    AbstractSdkApi sdkApi;
    ConfirmDialog rationaleDialog;

    public PermissionHelper(AbstractSdkApi owner, Activity activity) {
        this.sdkApi = owner;
        this.activity = activity;
    }

    @PermissionRequest(requestCode = 2457)
    private void requestPhoneStatePermission() {
        if (!EasyPermissions.hasPermissions(activity, Manifest.permission.READ_PHONE_STATE)) {
            // Uses 3003, the code that onActivityResult and onRequestPermissionsResult filter on;
            // if the permission is already held, nothing is requested.
            RequestHelper.forActivity(activity).request(3003, Manifest.permission.READ_PHONE_STATE);
        }
    }

    @PermissionRequest(requestCode = 2730)
    private void requestStoragePermission() {
        if (!EasyPermissions.hasPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            RequestHelper.forActivity(activity).request(3003, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (3003 == requestCode) {
            // On return from settings both permissions are checked again, and requestPermissions
            // repeats while either is missing, until both are held or the dialog's cancel button
            // loads the platform.
            if (hasPermissions()) {
                sdkApi.loadPlatform();
                Log.w("sdkdev", "权限跳转完成");
            } else {
                requestPermissions();
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (hasPermissions()) {
            sdkApi.loadPlatform();
            Log.w("sdkdev", "权限跳转完成2");
        } else {
            requestPermissions();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (hasPermissions()) {
            return;
        }

        // Built once and reused on later denials; SettingsDialogListener dismisses it through this
        // field.
        if (rationaleDialog == null) {
            int theme = ResourceUtils.getResourceId("sim_Mdialog", "style", activity.getPackageName(), activity);
            rationaleDialog = new ConfirmDialog(activity, theme,
                    "程序需要开启所有权限才能正常运行！\n请打开设置界面-权限管理，开启所有权限！");
            rationaleDialog.setConfirmText("马上开启");
            rationaleDialog.setCancelText("下次再说");
            rationaleDialog.setListener(new SettingsDialogListener(this));
        }

        rationaleDialog.show();
    }

    public boolean hasPermissions() {
        return EasyPermissions.hasPermissions(activity, Manifest.permission.READ_PHONE_STATE) &&
                EasyPermissions.hasPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void requestPermissions() {
        requestPhoneStatePermission();
        requestStoragePermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // EasyPermissions sorts the result and calls back into this helper's granted or denied
        // methods. Only this helper's own requests (3003, as in onActivityResult) count: the
        // platform's storage request must not load the platform a second time.
        if (3003 == requestCode) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

}
