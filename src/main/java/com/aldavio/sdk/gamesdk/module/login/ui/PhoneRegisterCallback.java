package com.aldavio.sdk.gamesdk.module.login.ui;

import app.sdk.core.common.util.ToastUtils;
import app.sdk.core.remote.net.http.HttpRequest;

import org.json.JSONObject;

class PhoneRegisterCallback implements HttpRequest.ResponseCallback {
    final PhoneRegisterPresenter presenter;
    final String pswd;

    /**
     * Response handler for registration. A registered account is logged in; its account name
     * comes back in the answer.
     */
    PhoneRegisterCallback(PhoneRegisterPresenter presenter, String pswd) {
        this.presenter = presenter;
        this.pswd = pswd;
    }

    @Override
    public void onSuccess(JSONObject data) {
        presenter.dialog.onLoginSuccess(data, data.optString("vname"), pswd);
    }

    @Override
    public void onFailure(int code, String message) {
        ToastUtils.showToast(presenter.context, message);
    }
}
