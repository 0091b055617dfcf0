/*
 * Entry point for showing login, held in a lazily created singleton. showLogin chooses between the
 * countdown auto-login dialog and the full login dialog. showLoginDialog always opens the full
 * dialog with a wrapped callback. Both hide the floating ball first, and LoginDialog or
 * LoginCallbackWrapper bring it back after a success or a cancellation.
 */
package com.aldavio.sdk.gamesdk.module.login;

import android.content.Context;

import base.sdk.core.common.utils.PasswordCodec;
import sdk.core.manager.AppConfig;
import com.aldavio.sdk.gamesdk.module.floatball.FloatBallManager;
import com.aldavio.sdk.msdk.api.callback.SdkCallback;
import sdk.prefs.user.UserPrefs;

public class LoginManager {

    private static LoginManager instance;

    public static LoginManager getInstance() {
        return instance == null ? createInstance() : instance;
    }

    /**
     * Checking the field again under the lock means concurrent first calls still create just one
     * instance.
     */
    private static LoginManager createInstance() {
        synchronized (LoginManager.class) {
            if (instance == null) {
                instance = new LoginManager();
            }
        }
        return instance;
    }


    /**
     * 显示登陆界面
     */
    public void showLogin(Context context, SdkCallback sdkCallback) {
        // The floating ball is hidden even when context is null and nothing is shown.
        FloatBallManager.getInstance().dismissFloat();
        if (context == null) {
            return;
        }

        String lastname = UserPrefs.getAccountName(context);
        String lastpwd = PasswordCodec.decode(UserPrefs.getAccountPwd(context));
        LoginDialog dialog;
        //如果没有保存的账号或密码
        if (lastname.equals("") || "".equals(lastpwd)) {
            dialog = new LoginDialog(context, sdkCallback);
        } else {
            //如果开启了自动登陆
            if (AppConfig.autoLoginEnabled.equals("1")) {
                AutoLoginDialog autoDialog = new AutoLoginDialog(context, sdkCallback);
                autoDialog.show();
                return;
            } else {
                dialog = new LoginDialog(context, sdkCallback);
            }
        }
        dialog.show();
    }

    /**
     * 显示登陆界面
     */
    public void showLoginDialog(Context context, SdkCallback sdkCallback) {
        FloatBallManager.getInstance().dismissFloat();
        // Only this path wraps the callback, so only here does a 205 failure reattach the floating
        // ball.
        LoginDialog dialog = new LoginDialog(context, new LoginCallbackWrapper(this, sdkCallback, context));
        dialog.show();
    }

}
