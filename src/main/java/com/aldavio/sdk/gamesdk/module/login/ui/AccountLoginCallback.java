package com.aldavio.sdk.gamesdk.module.login.ui;

import app.sdk.core.remote.net.http.HttpRequest;

class AccountLoginCallback implements HttpRequest.ResponseCallback {
    /**
     * Response handler for password login. The constructor keeps none of its arguments.
     */
    AccountLoginCallback(AccountLoginPresenter presenter, String pswd) {
    }
}
