package com.aldavio.sdk.gamesdk.module.login.ui;

import android.widget.TextView;

import app.sdk.core.remote.net.http.HttpRequest;

class PasswordSendCodeCallback implements HttpRequest.ResponseCallback {
    /**
     * Response handler for this page's code request. The constructor keeps none of its arguments.
     */
    PasswordSendCodeCallback(PasswordRegisterPresenter presenter, TextView tvSendCode) {
    }
}
