/*
 * Listener registered in onCreate for the SDK's back-to-login event. It only updates the status
 * text and changes no activity state, so loginToken keeps its value.
 */
package com.aldavio.sdk.demo;

import android.os.Bundle;

import com.aldavio.sdk.msdk.api.callback.SdkCallback;

class ReloginCallback implements SdkCallback {
    private final MainActivity activity;

    ReloginCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        activity.statusText.setText(
                "重制游戏状态，回到登陆界面，调用切换账号接口");

    }

    @Override
    public void onFail(int errCode, String errMsg) {
        activity.statusText.setText("不作处理");
    }
}
