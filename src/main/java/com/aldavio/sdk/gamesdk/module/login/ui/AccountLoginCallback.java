package com.aldavio.sdk.gamesdk.module.login.ui;

import app.sdk.core.net.api.callback.ApiCallbacks;

class AccountLoginCallback implements ApiCallbacks.ApiCallback {
    /**
     * Response handler for password login. The constructor keeps none of its arguments.
     */
    AccountLoginCallback(AccountLoginPresenter presenter, String pswd) {
    }
}
