/*
 * Forwards login results to the game's callback unchanged. On failure code 205 it also reattaches
 * the floating ball, which LoginManager hides before it shows the dialog.
 */
package com.aldavio.sdk.gamesdk.module.login;

import android.content.Context;
import android.os.Bundle;

import com.aldavio.sdk.gamesdk.module.floatball.FloatBallManager;
import com.aldavio.sdk.msdk.api.callback.SdkCallback;

class LoginCallbackWrapper implements SdkCallback {

    final SdkCallback callback;
    final Context context;

    LoginCallbackWrapper(LoginManager loginManager, SdkCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onSuccess(Bundle params) {
        callback.onSuccess(params);
    }

    @Override
    public void onFail(int errCode, String message) {
        callback.onFail(errCode, message);
        if (errCode == 205) {
            FloatBallManager.getInstance().attach(context);
        }
    }
}
