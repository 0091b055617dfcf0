package com.aldavio.sdk.gamesdk.module.login.ui;

import app.sdk.core.net.api.callback.ApiCallbacks;

class PasswordRegisterCallback implements ApiCallbacks.ApiCallback {
    /**
     * The constructor keeps neither the presenter nor the password.
     */
    PasswordRegisterCallback(PasswordRegisterPresenter presenter, String pswd) {
    }
}
