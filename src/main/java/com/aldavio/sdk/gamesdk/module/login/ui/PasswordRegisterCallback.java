package com.aldavio.sdk.gamesdk.module.login.ui;

import app.sdk.core.remote.net.http.HttpRequest;

class PasswordRegisterCallback implements HttpRequest.ResponseCallback {
    /**
     * The constructor keeps neither the presenter nor the password.
     */
    PasswordRegisterCallback(PasswordRegisterPresenter presenter, String pswd) {
    }
}
