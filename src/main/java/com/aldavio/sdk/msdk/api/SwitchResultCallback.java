/*
 * Wraps the game's account-switch callback for SwitchTask and forwards both outcomes unchanged; on
 * success it logs the returned Bundle after calling the game, so the Bundle must not be null.
 */
package com.aldavio.sdk.msdk.api;

import android.os.Bundle;

import app.sdk.core.common.util.Logger;
import com.aldavio.sdk.msdk.api.callback.SdkCallback;

class SwitchResultCallback implements SdkCallback {
    final SwitchTask switchTask;

    SwitchResultCallback(SwitchTask switchTask) {
        this.switchTask = switchTask;
    }

    @Override
    public void onSuccess(Bundle data) {
        switchTask.callback.onSuccess(data);
        Logger.debug("<----切换账号登陆完成==={ " + data.toString() + "}");
    }

    @Override
    public void onFail(int code, String msg) {
        switchTask.callback.onFail(code, msg);
    }
}
