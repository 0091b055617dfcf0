/*
 * Carries the result of a password login back to the presenter's dialog, or shows the failure
 * message as a toast.
 */
package com.aldavio.sdk.gamesdk.module.login.ui;

import app.sdk.core.common.util.ToastUtils;
import app.sdk.core.remote.net.http.HttpRequest;

import org.json.JSONObject;

class AccountLoginCallback implements HttpRequest.ResponseCallback {
    final AccountLoginPresenter presenter;
    final String pswd;

    /**
     * Response handler for password login. The account name comes back in the answer.
     */
    AccountLoginCallback(AccountLoginPresenter presenter, String pswd) {
        this.presenter = presenter;
        this.pswd = pswd;
    }

    @Override
    public void onSuccess(JSONObject data) {
        // The typed password is passed along with the response; optString gives an empty name if
        // "vname" is absent.
        presenter.loginDialog.onLoginSuccess(data, data.optString("vname"), pswd);
    }

    @Override
    public void onFailure(int code, String message) {
        ToastUtils.showToast(presenter.context, message);
    }
}
