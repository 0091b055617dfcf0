/*
 * Wraps the game's login callback for LoginTask and forwards success and failure unchanged; on
 * success it logs the returned Bundle after the game's callback has run, so the Bundle must be
 * non-null.
 */
package com.aldavio.sdk.msdk.api;

import android.os.Bundle;

import app.sdk.core.common.util.Logger;
import com.aldavio.sdk.msdk.api.callback.SdkCallback;

class LoginResultCallback implements SdkCallback {
    final LoginTask loginTask;

    LoginResultCallback(LoginTask loginTask) {
        this.loginTask = loginTask;
    }

    @Override
    public void onSuccess(Bundle data) {
        loginTask.callback.onSuccess(data);
        Logger.debug("<----登陆完成==={ " + data.toString() + "}");
    }

    @Override
    public void onFail(int code, String msg) {
        loginTask.callback.onFail(code, msg);
    }
}
