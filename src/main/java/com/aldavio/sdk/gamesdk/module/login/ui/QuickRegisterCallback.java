/*
 * Finishes a quick register request. On success it hands the reply, with the account and password
 * that were typed, to the login dialog; on failure it shows the server message.
 */
package com.aldavio.sdk.gamesdk.module.login.ui;

import app.sdk.core.common.util.ToastUtils;
import app.sdk.core.remote.net.http.HttpRequest;

import org.json.JSONObject;

class QuickRegisterCallback implements HttpRequest.ResponseCallback {
    final QuickRegisterPresenter presenter;
    /**
     * Kept from submit time because the reply alone carries neither value.
     */
    final String pswd;
    final String account;

    /**
     * Response handler for quick register.
     */
    QuickRegisterCallback(QuickRegisterPresenter presenter, String pswd, String account) {
        this.presenter = presenter;
        this.pswd = pswd;
        this.account = account;
    }

    @Override
    public void onSuccess(JSONObject data) {
        // Arguments go in the order data, account, password, while the constructor takes the
        // password before the account.
        presenter.dialog.onLoginSuccess(data, account, pswd);
    }

    @Override
    public void onFailure(int code, String message) {
        ToastUtils.showToast(presenter.context, message);
    }
}
