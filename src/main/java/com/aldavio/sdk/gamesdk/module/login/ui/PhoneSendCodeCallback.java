package com.aldavio.sdk.gamesdk.module.login.ui;

import android.widget.TextView;

import app.sdk.core.remote.net.http.HttpRequest;

class PhoneSendCodeCallback implements HttpRequest.ResponseCallback {
    /**
     * Response handler for this page's code request. The constructor keeps none of its arguments.
     */
    PhoneSendCodeCallback(PhoneRegisterPresenter presenter, TextView tvSendCode) {
    }
}
