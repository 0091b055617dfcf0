package com.aldavio.sdk.gamesdk.module.login.ui;

import android.content.Context;
import android.widget.TextView;

import app.sdk.core.common.util.ToastUtils;
import app.sdk.core.remote.net.http.HttpRequest;

import org.json.JSONObject;

/**
 * Response handler for this page's code request. A sent code starts the button's countdown. The
 * register pages' code requests answer the same way.
 */
class SendCodeViewCallback implements HttpRequest.ResponseCallback {
    final Context context;
    final TextView tvSendCode;

    SendCodeViewCallback(PhoneBindingPresenter presenter, TextView tvSendCode) {
        this(presenter.context, tvSendCode);
    }

    SendCodeViewCallback(Context context, TextView tvSendCode) {
        this.context = context;
        this.tvSendCode = tvSendCode;
    }

    @Override
    public void onSuccess(JSONObject data) {
        ToastUtils.showToast(context, "验证码已发送");
        new SendCodeTimer(tvSendCode).start();
    }

    @Override
    public void onFailure(int code, String message) {
        ToastUtils.showToast(context, message);
    }
}
