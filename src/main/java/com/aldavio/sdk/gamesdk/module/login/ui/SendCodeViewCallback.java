package com.aldavio.sdk.gamesdk.module.login.ui;

import android.widget.TextView;

import app.sdk.core.net.api.callback.ApiCallbacks;

/**
 * Response handler for this page's code request. The constructor keeps none of its arguments.
 */
class SendCodeViewCallback implements ApiCallbacks.ApiCallback {
    SendCodeViewCallback(PhoneLoginPresenter presenter, TextView tvSendCode) {
    }
}
