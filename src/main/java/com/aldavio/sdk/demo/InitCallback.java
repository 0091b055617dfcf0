/*
 * Receives the SDK init result. Success sets the activity's sdkReady flag, which gates login and
 * account switching, and both outcomes are reported in the status text.
 */
package com.aldavio.sdk.demo;

import android.os.Bundle;

import com.aldavio.sdk.msdk.api.callback.SdkCallback;

class InitCallback implements SdkCallback {
    private final MainActivity activity;

    InitCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        activity.statusText.setText("初始化成功");
        activity.sdkReady=true;
    }

    @Override
    public void onFail(int errCode, String errMsg) {
        activity.statusText.setText("初始化失败：" + errMsg);
    }
}
