/*
 * Requests Android runtime permissions for the game and reports the outcome through an
 * SdkCallback. requestRunPermission stores the callback and permission list in shared fields,
 * works out which permissions are not yet granted, and asks the system for them. The host activity
 * must forward its result to onRequestPermissionsResult, which then either reports success or
 * shows a blocking dialog that sends the player to the settings screen. When isShowConfig has been
 * set, onResume repeats the request once the player returns. delayRequestPermission posts the
 * whole request to the main thread after 100 ms through PermissionRunnable.
 */
package com.aldavio.sdk.gamesdk.module;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.aldavio.sdk.msdk.api.callback.SdkCallback;
import com.aldavio.sdk.msdk.module.easypermissions.v4.app.ActivityCompat;
import app.sdk.core.common.util.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

public class PermissionManager {
    /**
     * Created eagerly when the class loads; getInstance always returns this object.
     */
    public static final PermissionManager INSTANCE = new PermissionManager();
    /**
     * Callback of the latest request. Each requestRunPermission call replaces it, so an earlier
     * caller is not told about a later result.
     */
    SdkCallback callback;//存储当前runtime permission 回调
    private AlertDialog dialog;   //提示权限不足的dialog
    /**
     * Passed with every system request and compared in onRequestPermissionsResult so this class
     * can pick out its own results.
     */
    private int requestCode = 0xe4;
    /**
     * Set outside these methods. When true, the next onResume clears it and repeats the request
     * with the stored list and callback.
     */
    boolean isShowConfig = false;
    /**
     * Permission list of the latest request, kept so onResume and the retry on a foreign request
     * code can ask again.
     */
    private List<String> gamePermissions = new ArrayList<>();
    /**
     * Collects ungranted permissions across calls without duplicates. Nothing in this class
     * removes entries, so each later request includes every permission ever found ungranted.
     */
    private List<String> deniedPermissions = new ArrayList<>();
    /**
     * True from sending a system request until this class's own result arrives; while it is set, a
     * result with another request code triggers a retry.
     */
    private boolean isRequesting = false;
    List<String> pendingPermissions = new ArrayList<>();
    /**
     * When false, SDK permissions are not merged into the request and the storage dialog shows
     * customMessage instead of the built-in text.
     */
    private boolean useSdkPermissions = true;
    private String customMessage = "";
    /**
     * The value "false" makes a denied phone-state or storage permission still report success; any
     * other value shows the settings dialog.
     */
    private String denyAction = "true";
    //打印日志
    private void log(String msg){
        Logger.debug("PermissionManager " + msg);
    }


    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    /**
     * 关闭dialog
     */
    public void dismissDialog() {
        // Closes the dialog only if one exists and is on screen, so calling this with no dialog
        // does nothing.
        if (null != dialog && dialog.isShowing()) {
            log("PermissionManager Dialog isShowing, close");
            dialog.dismiss();
        }
    }

    /**
     * type is not read. The dialog cannot be cancelled, so its only button, the settings one, is
     * the way out; it is stored so dismissDialog can close it later.
     */
    public void showStorageDeniedDialog(int type, Activity activity, List<String> reasons) {
        log("PermissionManager requestFail , permissions : " + reasons.toString());
        String dialogMessage = "由于游戏更新加载资源需要使用到存储权限,需同意打开才能进行游戏,可前往设置界面-应用权限-打开存储权限";
        if (!useSdkPermissions) dialogMessage = customMessage;
        dialog = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT).setCancelable(false).setTitle("请打开存储权限")
                .setMessage(dialogMessage).setNegativeButton("前往设置", new SettingsClickListener(this, activity)).create();
        dialog.show();
    }

    public void onResume(Activity activity) {
        log("PermissionManager onResume");
        if (isShowConfig)
        {
            log("PermissionManager onResume , isShowConfig = true");
            isShowConfig = false;
            requestRunPermission(activity, gamePermissions, callback);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        log("PermissionManager onRequestPermissionsResult start, requestCode : " + requestCode + " , permissions : " + Arrays.toString(permissions) + " , grantResults : " + Arrays.toString(grantResults));
        if (this.requestCode == requestCode) {
            // An empty result array leaves isRequesting set and calls no callback.
            if (grantResults.length > 0) {
                //权限请求结果
                List<String> reasons = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        // Only phone state and the two storage permissions count as failures. For
                        // example, a denied CAMERA alongside granted storage leaves reasons empty
                        // and reports success.
                        if (Manifest.permission.READ_PHONE_STATE.equals(permissions[i]) || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i]) || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[i])) {
                            reasons.add(permissions[i]);
                        }
                    }
                }
                //重置属性
                isRequesting = false;
                if (reasons.isEmpty()) {
                    log("PermissionManager onRequestPermissionsResult Success");
                    if (null != callback) {
                        callback.onSuccess(new Bundle());
                    }
                } else {
                    // Denials are ignored only for the exact string "false".
                    if ("false".equals(denyAction)) {
                        if (null != callback) {
                            callback.onSuccess(new Bundle());
                        }
                    } else {
                        showStorageDeniedDialog(1, activity, reasons);
                    }
                }
            }
        } else {
            log("PermissionManager onRequestPermissionsResult Fail, requestCode is not com.aldavio.sdk requestCode");
            // A result with another request code retries only while this class's own request is
            // still outstanding, using the stored list and callback.
            if (isRequesting) {
                log("PermissionManager no com.aldavio.sdk requestCode, repeat onRequestRunPermission");
                requestRunPermission(activity, gamePermissions, callback);
            }
        }
    }

    /**
     * 获取危险权限，转移后统一调SDK相关权限
     */
    public void requestRunPermission(final Activity activity, List<String> permissions, SdkCallback callback) {
        log("PermissionManager onRequestRunPermission start , targetSdkVersion = " + activity.getApplicationInfo().targetSdkVersion);
        //android6.0 以下
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            log("PermissionManager Device API < 23 , onRequestRunPermission Success");
            if (null != callback) {
                callback.onSuccess(new Bundle());
            }
            return;
        }

        //sdk targetSdkVersion小于23,android6.0以上
        if (activity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
            log("PermissionManager SDK API < 23 , onRequestRunPermission Success");
            if (callback != null) callback.onSuccess(new Bundle());
            return;
        }

        // A null or empty list is replaced with a new mutable list, so SDK permissions can be
        // added to it and it can be stored.
        if (null == permissions || permissions.size() <= 0){
            log("PermissionManager onRequestRunPermission , game permissions is null or size is 0");
            permissions = new ArrayList<>();
        }

        try {
            //SDK 危险权限获取,合并runtime permission 申请
            if (useSdkPermissions) {
                String sdkPermissionMessage = "";
                log("PermissionManager , SDK Permission : " + sdkPermissionMessage);
                JSONArray sdkPermissions = new JSONArray(sdkPermissionMessage);
                for (int i = 0; i < sdkPermissions.length(); i++) {
                    if (!permissions.contains(sdkPermissions.get(i).toString())) {
                        permissions.add(sdkPermissions.get(i).toString());
                    }
                }
            }
        }catch (Throwable t){
            Logger.debug("" + t);
        }

        // Stored before the grant check so the result handler, onResume and retries all use this
        // call's callback and list.
        this.callback = callback;
        gamePermissions = permissions;

        log("PermissionManager onRequestRunPermission , requesPermissionLists : " + gamePermissions.toString());

        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED && !deniedPermissions.contains(permission)) {
                deniedPermissions.add(permission);
            }
        }
        //权限列表为空的情况下默认为申请成功
        if (deniedPermissions.size() > 0) {
            isRequesting = true;
            Logger.debug("Success Success Success Success ===== " + deniedPermissions);
            ActivityCompat.requestPermissions(activity, deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
        } else {
            Logger.debug("PermissionManager onRequestRunPermission Success");
            if (null != callback) {
                callback.onSuccess(new Bundle());
            }
        }
    }

    /**
     * ifHasReject is not read, and a null activity does nothing. Posting to the main looper runs
     * PermissionRunnable on the UI thread 100 ms later.
     */
    public void delayRequestPermission(final Activity activity, final List<String> permissions, Boolean ifHasReject, final SdkCallback callback) {
        if (null == activity) return;
        // Reset here; PermissionRunnable replaces it with the requested list when it runs.
        pendingPermissions = new ArrayList<>();
        //延时0.1s
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new PermissionRunnable(this, callback, permissions, activity), 100);
    }


}
