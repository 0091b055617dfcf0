/*
 * Front door that a game calls for init, login, payment, role reporting, exit and Activity
 * lifecycle events, delegating each to a platform object kept in the static instance field. Init
 * runs as a chain: init may first request permissions, loadPlatform starts the core SDK,
 * InitCallback then calls initSdk directly or through initAfterSplash, and initSdk builds the
 * platform. Until instance is set, role and lifecycle calls are skipped, pay fails with code 205
 * and login builds the platform itself. Login, pay, account switching and platform exit run on the
 * main thread through small Runnable tasks that read the static instance.
 */
package com.aldavio.sdk.msdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import app.sdk.core.common.data.EventNames;
import sdk.prefs.game.MultiInfo;
import sdk.prefs.game.GamePrefs;
import sdk.model.order.OrderInfo;
import sdk.core.manager.AppConfig;
import sdk.core.manager.SdkManager;
import app.sdk.core.common.util.Logger;
import app.net.ApiClient;
import app.init.EventTracker;
import app.init.ToutiaoAppLog;
import com.aldavio.sdk.msdk.api.callback.SdkCallback;
import com.aldavio.sdk.msdk.api.platform.GamePlatform;
import com.aldavio.sdk.msdk.module.easypermissions.PermissionHelper;
import com.aldavio.sdk.msdk.module.views.SplashDialog;

public abstract class AbstractSdkApi implements SdkApi {
    /**
     * Set by init; exit also fills it when still null so the confirm dialog has a context.
     */
    public Context context;

    private String appId;
    /**
     * The game's init callback, stored by init and passed into initSdk; InitCallback also reports
     * core-init failure to it.
     */
    public SdkCallback initListener;
    /**
     * Both listeners are kept here so initSdk can apply them to a platform created after they were
     * set.
     */
    public SdkCallback switchListener;
    public SdkCallback backToLoginListener;
    /**
     * Static, so it is shared by every AbstractSdkApi object and read directly by the Runnable
     * tasks; null until initSdk runs.
     */
    public static SdkApi instance;

    private AppConfig userData = null;
    /**
     * Static config; init passes the previous value into prepareMultiInfo and stores the result,
     * and several methods check it for null before reading its modes.
     */
    public static MultiInfo config;

    /**
     * Time of the last login, pay or switch call, shared by all three through isFastClick.
     */
    private long lastClickTime;
    private ApiClient apiClient;
    private PermissionHelper permissionHelper;

    void initReporter() {
        // Created lazily so repeated calls reuse one client.
        if (apiClient == null) {
            apiClient = new ApiClient(context);
        }
        // ToutiaoAppLog is initialised here only in permission mode 100, the same mode in which
        // init requests permissions.
        if (config.getPermissionMode() == 100) {
            ToutiaoAppLog.getInstance().init(context);
        }
        apiClient.reportDeviceInfo(new DeviceReportCallback(this));
    }

    /**
     * Synchronized so two callers cannot build platforms at the same time; each call still
     * replaces instance.
     */
    synchronized void initSdk(SdkCallback callback) {
        Logger.debug("cdata = " + GamePrefs.getLoginCdata(context));

        // A stored login cdata of "1" selects GamePlatform, built with the game's callback as is,
        // plus device reporting; any other value uses the subclass's createPlatform with the
        // callback wrapped in PlatformInitCallback.
        if ("1".equals(GamePrefs.getLoginCdata(context))) {
            instance = new GamePlatform(context, config, callback);
            this.initReporter();
        } else {
            instance = createPlatform(context, config,
                    new PlatformInitCallback(this, callback));
        }
        // Reapply listeners the game set before this platform existed; the setters only forward
        // when instance is non-null, so without this the new platform would never get them.
        if (switchListener != null) {
            instance.setSwitchAccountListener(switchListener);
        }
        if (backToLoginListener != null) {
            instance.setBackToLoginListener(backToLoginListener);
        }
    }

    private void showExitConfirm(SdkCallback callback) {
        // Posted to the main looper so the dialog is built on the UI thread whatever thread exit
        // was called from.
        new Handler(Looper.getMainLooper()).post(new ExitConfirmTask(this, callback));
    }

    /**
     * 执行第三方平台初始化
     *
     * @param context  Context对象
     * @param callback 初始化回调
     * @return 初始化对象
     */
    public abstract SdkApi createPlatform(Context context, MultiInfo config, SdkCallback callback);

    @Override
    public void exit(Context context, SdkCallback callback) {
        Logger.debug("退出弹窗接口 ：" + (config == null ? null : config.getExitMode()));
        EventTracker.getInstance().reportEvent(EventNames.EVENT_EXIT);
        // Exit mode 1 with a ready platform lets the platform run its own exit through ExitTask;
        // any other mode, or a missing platform or config, falls to the confirm dialog.
        if (instance == null || config == null || config.getExitMode() != 1) {
            // Before init the plain confirm shows on the caller's context.
            if (this.context == null) {
                this.context = context;
            }
            showExitConfirm(callback);
        } else {
            runOnMain(new ExitTask(this, context, callback));
        }
    }


    public AppConfig getUserData() {
        return userData;
    }

    public void init(Context context, String appId, SdkCallback callback) {
        Logger.debug("初始化接口");
        this.context = context;
        this.initListener = callback;
        this.appId = appId;
        // config is null on the first call; prepareMultiInfo receives the old value and its result
        // replaces it.
        config = SdkManager.getInstance().prepareMultiInfo(context, config, appId);
        // The context must be an Activity here, or the cast throws ClassCastException.
        permissionHelper = new PermissionHelper(this, (Activity) context);
        Logger.debug("hasPermissions = " + permissionHelper.hasPermissions() + config.getPermissionMode());
        // Only in permission mode 100 with missing permissions does init request them and skip
        // loadPlatform here; in every other case it goes straight to loadPlatform.
        if (config.getPermissionMode() == 100 && !permissionHelper.hasPermissions()) {
            permissionHelper.requestPermissions();
        } else {
            loadPlatform();
        }

    }

    /**
     * 设置从登录界面返回游戏的监听
     *
     * @param callback 添加监听
     */
    @Override
    public void setBackToLoginListener(SdkCallback callback) {
        Logger.debug("设置返回游戏登陆界面监听");
        backToLoginListener = callback;
        if (instance != null) {
            instance.setBackToLoginListener(callback);
        }
    }

    /**
     * 在主线程执行一些特殊操作
     */
    public void runOnMain(Runnable task) {
        // Each call makes a new Handler on the main looper, so tasks run on the UI thread in the
        // order they were posted.
        new Handler(Looper.getMainLooper()).post(task);
    }

    @Override
    public void enterGame(HashMap<String, String> roleInfo) {
        Logger.debug("进入游戏接口");
        EventTracker.getInstance().reportEvent(EventNames.EVENT_ENTER_GAME);
        if (instance != null) {
            instance.enterGame(roleInfo);
        }
    }

    /**
     * 加载第三方SDK平台函数
     */
    public void loadPlatform() {
        // getUserData returns null until this session is created.
        userData = SdkManager.getInstance().createSession(context, initListener);
        // InitCallback decides the next step when core init reports back.
        SdkManager.getInstance().init(context, appId, new InitCallback(this));
    }

    @Override
    public void login(Context context, SdkCallback loginCallback) {
        Logger.debug("登陆接口");
        // Without a platform, login builds one at once using the stored init callback before
        // posting the login task.
        if (instance == null) {
            Logger.debug("平台初始化未完成");
            initSdk(initListener);
        }
        // Checked after the init step, so a call rejected as too fast may still have created the
        // platform.
        if (isFastClick()) {
            return;
        }
        EventTracker.getInstance().reportEvent(EventNames.EVENT_LOGIN);

        runOnMain(new LoginTask(this, context, loginCallback));

    }

    @Override
    public void pay(Context context, OrderInfo payInfo, SdkCallback callback) {
        Logger.debug("支付接口");
        // payInfo must be non-null, since it is logged first.
        payInfo.log();

        // The fast-click check comes before the init check, so a rejected call gets no callback at
        // all.
        if (isFastClick()) {
            return;
        }
        EventTracker.getInstance().reportEvent(EventNames.EVENT_PAY);

        if (instance == null) {
            Logger.debug("初始化未完成!");
            callback.onFail(205, "初始化未完成！");
        } else {
            runOnMain(new PayTask(this, context, payInfo, callback));
        }
    }

    @Override
    public void setSwitchAccountListener(SdkCallback callback) {
        Logger.debug("设置切换账号监听");
        switchListener = callback;
        if (instance != null) {
            instance.setSwitchAccountListener(callback);
        }
    }

    @Override
    public void updateRole(HashMap<String, String> roleInfo) {
        Logger.debug("角色改名接口");

        if (instance != null) {
            instance.updateRole(roleInfo);
        }
    }

    @Override
    public void changeAccount(Context context, SdkCallback loginCallback) {
        Logger.debug("切换账号接口");

        if (isFastClick()) {
            return;
        }
        EventTracker.getInstance().reportEvent(EventNames.EVENT_LOGIN);

        // Without a platform the switch is dropped silently, though the click time and the login
        // event are already recorded.
        if (instance != null) {
            runOnMain(new SwitchTask(this, context, loginCallback));
        }
    }

    @Override
    public void createRole(HashMap<String, String> roleInfo) {
        Logger.debug("创建角色接口");

        if (instance != null) {
            instance.createRole(roleInfo);
        }
    }

    @Override
    public void upgradeRole(HashMap<String, String> roleInfo) {
        Logger.debug("角色升级接口");

        if (instance != null) {
            instance.upgradeRole(roleInfo);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The platform sees the result first; the permission helper only gets it in permission
        // mode 100.
        if (instance != null) {
            instance.onActivityResult(requestCode, resultCode, data);
        }

        if (permissionHelper != null
                && config != null
                && config.getPermissionMode() == 100) {
            permissionHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        if (instance != null) {
            instance.onDestroy();
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        if (instance != null) {
            instance.onNewIntent(intent);
        }
    }

    @Override
    public void onPause() {
        if (instance != null) {
            instance.onPause();
        }

        // Called even when no platform exists, using the stored context.
        ToutiaoAppLog.getInstance().onPause(context);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Here the permission helper runs before the platform, the reverse of the order in
        // onActivityResult.
        if (permissionHelper != null
                && config != null
                && config.getPermissionMode() == 100) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        if (instance != null) {
            instance.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onRestart() {
        if (instance != null) {
            instance.onRestart();
        }
    }

    @Override
    public void onResume() {
        if (instance != null) {
            instance.onResume();
        }

        ToutiaoAppLog.getInstance().onResume(context);
    }

    @Override
    public void onStart() {
        if (instance != null) {
            instance.onStart();
        }
    }

    @Override
    public void onStop() {
        if (instance != null) {
            instance.onStop();
        }
    }

    // 防止快速点击
    private boolean isFastClick() {
        // A call counts as fast when it comes within 500 ms of the previous guarded call, and the
        // time is updated even for rejected calls; for example, calls at 1000, 1400 and 1800 ms,
        // the first long after any earlier call, give pass, reject, reject, since each later gap
        // is 400 ms.
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) > 500) {
            flag = false;
        } else {
            Logger.debug("玩家快速点击了，或者CP调用接口太过频繁");
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    final void initAfterSplash() {
        // Without config, or with a splash mode other than 1, the splash is skipped and the
        // platform is built at once.
        if (config == null || config.getSplashMode() != 1) {
            initSdk(initListener);
            return;
        }

        SplashDialog splashDialog = new SplashDialog(context, 3);
        splashDialog.setCallback(new SplashTimeoutCallback(this));
        // Not cancelable, so neither the back key nor an outside touch can dismiss the splash.
        splashDialog.setCancelable(false);
        splashDialog.show();
    }

}
