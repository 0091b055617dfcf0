/*
 * Wraps the game's exit callback for ExitTask: on success it clears the stored login token to an
 * empty string before passing the data on, and failures are forwarded unchanged.
 */
package com.aldavio.sdk.msdk.api;

import android.os.Bundle;

import sdk.prefs.user.UserPrefs;
import com.aldavio.sdk.msdk.api.callback.SdkCallback;

class ExitResultCallback implements SdkCallback {
    final ExitTask exitTask;

    ExitResultCallback(ExitTask exitTask) {
        this.exitTask = exitTask;
    }

    @Override
    public void onSuccess(Bundle data) {
        UserPrefs.setLoginToken(exitTask.context, "");
        exitTask.callback.onSuccess(data);
    }

    @Override
    public void onFail(int code, String msg) {
        exitTask.callback.onFail(code, msg);
    }
}
