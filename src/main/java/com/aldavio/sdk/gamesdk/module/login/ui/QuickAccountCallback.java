/*
 * Handles the reply that suggests a quick register account. The vname and pwd values fill the two
 * input fields, and a failure shows the server message.
 */
package com.aldavio.sdk.gamesdk.module.login.ui;

import android.widget.EditText;
import android.widget.ImageView;

import app.sdk.core.common.util.ToastUtils;
import app.sdk.core.remote.net.http.HttpRequest;

import org.json.JSONObject;

class QuickAccountCallback implements HttpRequest.ResponseCallback {
    final QuickRegisterPresenter presenter;
    /**
     * The account field written on success, held from the request until the reply arrives.
     */
    final EditText tvAccount;
    /**
     * The password field written on success.
     */
    final EditText tvPwd;

    /**
     * Fills the suggested account and password into the quick register fields. The image view is
     * not kept.
     */
    QuickAccountCallback(QuickRegisterPresenter presenter, EditText tvAccount, EditText tvPwd, ImageView eyeIcon) {
        this.presenter = presenter;
        this.tvAccount = tvAccount;
        this.tvPwd = tvPwd;
    }

    @Override
    public void onSuccess(JSONObject data) {
        // optString gives "" for a missing key, so an absent value clears the field instead of
        // throwing.
        tvAccount.setText(data.optString("vname"));
        tvPwd.setText(data.optString("pwd"));
    }

    @Override
    public void onFailure(int code, String message) {
        // Only the message is shown; the code is ignored.
        ToastUtils.showToast(presenter.context, message);
    }
}
