/*
 * Handles both buttons of the rationale dialog built from DialogArgs. The positive button reports
 * acceptance to the rationale callbacks and requests the same permissions again through a
 * RequestHelper for the dialog's host. Any other button reports rationale denial and then tells
 * the permission callbacks that all of the dialog's permissions were denied.
 */
package com.aldavio.sdk.msdk.module.easypermissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Build;

import com.aldavio.sdk.msdk.module.easypermissions.helper.RequestHelper;

import java.util.Arrays;

/**
 * Listener for the positive and negative button on the rationale dialog.
 */
class RationaleClickListener implements DialogInterface.OnClickListener {
    private Object host;
    private DialogArgs args;
    private EasyPermissions.PermissionCallbacks permissionCallbacks;
    private EasyPermissions.RationaleCallbacks rationaleCallbacks;

    RationaleClickListener(RationaleDialogFragment dialogFragment, DialogArgs args,
                           EasyPermissions.PermissionCallbacks permissionCallbacks,
                           EasyPermissions.RationaleCallbacks rationaleCallbacks) {
        // Uses the parent fragment when nested fragments exist at this API level (JELLY_BEAN_MR1)
        // and one is present, and otherwise the activity, so the new request goes back to whatever
        // showed the dialog.
        this.host = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && dialogFragment.getParentFragment() != null)
                ? dialogFragment.getParentFragment() : dialogFragment.getActivity();
        this.args = args;
        this.permissionCallbacks = permissionCallbacks;
        this.rationaleCallbacks = rationaleCallbacks;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final int requestCode = args.requestCode;
        if (which == DialogInterface.BUTTON_POSITIVE) {
            String[] permissions = args.permissions;
            if (rationaleCallbacks != null) {
                rationaleCallbacks.onRationaleAccepted(requestCode);
            }

            RequestHelper helper;
            // Fragment is tested before Activity; a host that is neither, including a null
            // activity, throws.
            if (host instanceof Fragment) {
                helper = RequestHelper.forFragment((Fragment) host);
            } else if (host instanceof Activity) {
                helper = RequestHelper.forActivity((Activity) host);
            } else {
                throw new RuntimeException("Host must be an Activity or Fragment!");
            }
            helper.request(requestCode, permissions);
        } else {
            // Notify denial if cancelled
            if (rationaleCallbacks != null) {
                rationaleCallbacks.onRationaleDenied(requestCode);
            }
            notifyPermissionsDenied();
        }
    }

    private void notifyPermissionsDenied() {
        if (permissionCallbacks != null) {
            // Every permission in the dialog is reported as denied, regardless of its current
            // grant state.
            permissionCallbacks.onPermissionsDenied(
                    args.requestCode, Arrays.asList(args.permissions));
        }
    }
}
