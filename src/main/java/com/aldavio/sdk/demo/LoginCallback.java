/*
 * Receives the login result. Success shows the token, appid and cchid and stores the token in
 * loginToken, which the pay button later attaches to each order.
 */
package com.aldavio.sdk.demo;

import android.os.Bundle;

import com.aldavio.sdk.msdk.api.callback.SdkCallback;

class LoginCallback implements SdkCallback {
    private final MainActivity activity;

    LoginCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Bundle bundle) {

        activity.statusText.setText("登陆成功:" +
                "\n\n token:" +
                "\n" + bundle.getString("login_token") +
                "\n\n appid:" + bundle.getString("appid") +
                "\n\n cchid:" + bundle.getString("cchid")
        );
        // Overwrites any earlier token, and Bundle.getString stores null if the key is absent.
        activity.loginToken = bundle.getString("login_token");
    }

    @Override
    public void onFail(int errCode, String errMsg) {
        activity.statusText.setText("登陆失败 ： " + errMsg);
    }
}
