package com.aldavio.sdk.gamesdk.module.login.ui;

import app.sdk.core.remote.net.http.HttpRequest;

/**
 * Response handler passed to bindMobile. The constructor keeps none of its arguments.
 */
class PhoneLoginCallback implements HttpRequest.ResponseCallback {
    PhoneLoginCallback(PhoneLoginPresenter presenter) {
    }
}
