package com.aldavio.sdk.demo;

import android.os.Bundle;

import com.aldavio.sdk.msdk.api.callback.SdkCallback;

/**
 * Registered once in onCreate. Shows the login_token, appid and cchid from the bundle and, like the
 * button-driven switch, replaces activity.loginToken.
 */
class FloatWindowSwitchCallback implements SdkCallback {
    private final MainActivity activity;

    FloatWindowSwitchCallback(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        activity.statusText.setText("悬浮窗切换账号成功:" +
                "\n\n token:" +
                "\n" + bundle.getString("login_token") +
                "\n\n appid:" + bundle.getString("appid") +
                "\n\n cchid:" + bundle.getString("cchid")
        );
        activity.loginToken = bundle.getString("login_token");
    }

    @Override
    public void onFail(int errCode, String errMsg) {
        activity.statusText.setText("悬浮窗切换账号失败 " + errMsg);
    }
}
