package com.aldavio.sdk.gamesdk.module.login.ui;

import app.sdk.core.net.api.callback.ApiCallbacks;

class QuickLoginCallback implements ApiCallbacks.ApiCallback {
    /**
     * Response handler for quick login. The constructor keeps none of its arguments.
     */
    QuickLoginCallback(QuickLoginPresenter presenter, String pswd, String account) {
    }
}
