package com.aldavio.sdk.gamesdk.module.login.ui;

import app.sdk.core.net.api.callback.ApiCallbacks;

class PhoneRegisterCallback implements ApiCallbacks.ApiCallback {
    /**
     * Response handler for registration. The constructor keeps none of its arguments.
     */
    PhoneRegisterCallback(PhoneRegisterPresenter presenter, String pswd) {
    }
}
