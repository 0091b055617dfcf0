/*
 * Reports the result of a phone binding request as a toast, and on success also has the presenter
 * dismiss its login dialog.
 */
package com.aldavio.sdk.gamesdk.module.login.ui;

import app.sdk.core.common.util.ToastUtils;
import app.sdk.core.remote.net.http.HttpRequest;

import org.json.JSONObject;

/**
 * Response handler passed to bindMobile. A bound phone closes the dialog.
 */
class PhoneBindingCallback implements HttpRequest.ResponseCallback {
    final PhoneBindingPresenter presenter;

    PhoneBindingCallback(PhoneBindingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject data) {
        ToastUtils.showToast(presenter.context, "手机绑定成功");
        // The toast is shown first, and then close dismisses the LoginDialog held by the
        // presenter.
        presenter.close();
    }

    @Override
    public void onFailure(int code, String message) {
        // The code is not used; only the message is shown.
        ToastUtils.showToast(presenter.context, message);
    }
}
