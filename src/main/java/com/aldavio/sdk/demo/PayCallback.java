/*
 * Shows only whether the payment succeeded or failed. The bundle, error code and message are
 * ignored, so the status text carries no details.
 */
package com.aldavio.sdk.demo;

import android.os.Bundle;

import com.aldavio.sdk.msdk.api.callback.SdkCallback;

class PayCallback implements SdkCallback {
    private final MainActivity activity;

    PayCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        activity.statusText.setText("支付成功");
    }

    @Override
    public void onFail(int errCode, String errMsg) {
        activity.statusText.setText("支付失败");
    }
}
