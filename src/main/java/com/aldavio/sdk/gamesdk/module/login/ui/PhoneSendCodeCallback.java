package com.aldavio.sdk.gamesdk.module.login.ui;

import android.widget.TextView;

import app.sdk.core.net.api.callback.ApiCallbacks;

class PhoneSendCodeCallback implements ApiCallbacks.ApiCallback {
    /**
     * Response handler for this page's code request. The constructor keeps none of its arguments.
     */
    PhoneSendCodeCallback(PhoneRegisterPresenter presenter, TextView tvSendCode) {
    }
}
