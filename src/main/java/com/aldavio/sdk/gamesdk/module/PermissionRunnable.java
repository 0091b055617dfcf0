/*
 * Carries a delayed permission request onto the main thread. It closes any open denial dialog,
 * stores the callback and list on the manager, and then calls requestRunPermission. Any exception
 * is logged and swallowed, and in that case the callback is not called.
 */
package com.aldavio.sdk.gamesdk.module;

import android.app.Activity;

import com.aldavio.sdk.msdk.api.callback.SdkCallback;
import app.sdk.core.common.util.Logger;

import java.util.List;

class PermissionRunnable implements Runnable{
    final PermissionManager manager;
    final SdkCallback callback;
    final List permissions;
    final Activity activity;

    PermissionRunnable(PermissionManager permissionManager, SdkCallback callback, List permissions, Activity activity) {
        this.manager = permissionManager;
        this.callback = callback;
        this.permissions = permissions;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            manager.dismissDialog();
            manager.callback = callback;
            manager.pendingPermissions = permissions;
            //开始真正请求权限
            manager.requestRunPermission(activity, manager.pendingPermissions, callback);
        } catch (Throwable t) {
            Logger.debug("PermissionManager " + t);
        }
    }
}
