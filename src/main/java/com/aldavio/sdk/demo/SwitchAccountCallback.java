/*
 * Receives the result of the switch-account button, which runs only after init has succeeded.
 * Success shows the new token, appid and cchid, and failure shows the error message.
 */
package com.aldavio.sdk.demo;

import android.os.Bundle;

import com.aldavio.sdk.msdk.api.callback.SdkCallback;

/**
 * Result of the button-driven switch. Like the floating-window listener, success also replaces
 * loginToken.
 */
class SwitchAccountCallback implements SdkCallback {
    private final MainActivity activity;

    SwitchAccountCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        activity.statusText.setText("主动切换账号成功:" +
                "\n\n token:" +
                "\n" + bundle.getString("login_token") +
                "\n\n appid:" + bundle.getString("appid") +
                "\n\n cchid:" + bundle.getString("cchid")
        );
        // The pay button reads this field, so later orders carry the switched account's token.
        activity.loginToken = bundle.getString("login_token");
    }

    @Override
    public void onFail(int errCode, String errMsg) {
        activity.statusText.setText("切换账号失败 ： " + errMsg);
    }
}
