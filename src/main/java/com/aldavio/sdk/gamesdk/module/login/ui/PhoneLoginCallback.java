package com.aldavio.sdk.gamesdk.module.login.ui;

import app.sdk.core.net.api.callback.ApiCallbacks;

/**
 * Response handler passed to bindMobile. The constructor keeps none of its arguments.
 */
class PhoneLoginCallback implements ApiCallbacks.ApiCallback {
    PhoneLoginCallback(PhoneLoginPresenter presenter) {
    }
}
