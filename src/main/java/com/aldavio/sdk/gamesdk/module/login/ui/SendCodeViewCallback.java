package com.aldavio.sdk.gamesdk.module.login.ui;

import android.widget.TextView;

import app.sdk.core.remote.net.http.HttpRequest;

/**
 * Response handler for this page's code request. The constructor keeps none of its arguments.
 */
class SendCodeViewCallback implements HttpRequest.ResponseCallback {
    SendCodeViewCallback(PhoneLoginPresenter presenter, TextView tvSendCode) {
    }
}
