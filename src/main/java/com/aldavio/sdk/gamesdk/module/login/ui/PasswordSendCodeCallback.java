package com.aldavio.sdk.gamesdk.module.login.ui;

import android.widget.TextView;

import app.sdk.core.common.util.ToastUtils;
import app.sdk.core.remote.net.http.HttpRequest;

import org.json.JSONObject;

/**
 * Response handler for this page's code request. A sent code starts the button's countdown.
 */
class PasswordSendCodeCallback implements HttpRequest.ResponseCallback {
    final PasswordRegisterPresenter presenter;
    final TextView tvSendCode;

    PasswordSendCodeCallback(PasswordRegisterPresenter presenter, TextView tvSendCode) {
        this.presenter = presenter;
        this.tvSendCode = tvSendCode;
    }

    @Override
    public void onSuccess(JSONObject data) {
        ToastUtils.showToast(presenter.context, "验证码已发送");
        new SendCodeTimer(tvSendCode).start();
    }

    @Override
    public void onFailure(int code, String message) {
        ToastUtils.showToast(presenter.context, message);
    }
}
