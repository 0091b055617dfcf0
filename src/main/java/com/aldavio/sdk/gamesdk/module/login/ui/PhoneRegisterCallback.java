package com.aldavio.sdk.gamesdk.module.login.ui;

import app.sdk.core.remote.net.http.HttpRequest;

class PhoneRegisterCallback implements HttpRequest.ResponseCallback {
    /**
     * Response handler for registration. The constructor keeps none of its arguments.
     */
    PhoneRegisterCallback(PhoneRegisterPresenter presenter, String pswd) {
    }
}
