/*
 * DialogFragment that shows the permission rationale. onAttach collects PermissionCallbacks and
 * RationaleCallbacks first from the parent fragment and then from the context, so a context that
 * implements them replaces the parent's. onCreateDialog rebuilds the dialog from the fragment's
 * argument Bundle through DialogArgs and wires a RationaleClickListener with whatever callbacks
 * were found. Callbacks the host does not implement stay null, and the listener skips them.
 */
package com.aldavio.sdk.msdk.module.easypermissions;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

/**
 * Helper fragment that shows the permission rationale.
 */
public class RationaleDialogFragment extends DialogFragment {

    private EasyPermissions.PermissionCallbacks permissionCallbacks;
    private EasyPermissions.RationaleCallbacks rationaleCallbacks;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                getParentFragment() != null) {
            if (getParentFragment() instanceof EasyPermissions.PermissionCallbacks) {
                permissionCallbacks = (EasyPermissions.PermissionCallbacks) getParentFragment();
            }
            if (getParentFragment() instanceof EasyPermissions.RationaleCallbacks) {
                rationaleCallbacks = (EasyPermissions.RationaleCallbacks) getParentFragment();
            }
        }
        if (context instanceof EasyPermissions.PermissionCallbacks) {
            permissionCallbacks = (EasyPermissions.PermissionCallbacks) context;
        }
        if (context instanceof EasyPermissions.RationaleCallbacks) {
            rationaleCallbacks = (EasyPermissions.RationaleCallbacks) context;
        }
    }

    /** Creates the rationale dialog from the fragment arguments. */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Makes the fragment's dialog non-cancelable, so a back press or an outside touch cannot
        // dismiss it without a button.
        setCancelable(false);
        // Requires an arguments Bundle; DialogArgs reads it without a null check.
        DialogArgs args = new DialogArgs(getArguments());
        RationaleClickListener clickListener = new RationaleClickListener(this,
                args, permissionCallbacks, rationaleCallbacks);
        return args.createDialog(getActivity(), clickListener);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        permissionCallbacks = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
