package com.aldavio.sdk.gamesdk.module.login.ui;

import app.sdk.core.remote.net.http.HttpRequest;

class QuickLoginCallback implements HttpRequest.ResponseCallback {
    /**
     * Response handler for quick login. The constructor keeps none of its arguments.
     */
    QuickLoginCallback(QuickLoginPresenter presenter, String pswd, String account) {
    }
}
