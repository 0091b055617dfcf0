/*
 * Receives the result of the silent login that starts when the countdown ends. On success it
 * rereads the stored name and decoded password and passes them, with the server data, to the full
 * login dialog. On failure it shows the message and opens that dialog so the user can log in by
 * hand.
 */
package com.aldavio.sdk.gamesdk.module.login;

import app.sdk.core.common.util.ToastUtils;
import app.sdk.core.remote.net.http.HttpRequest;
import base.sdk.core.common.utils.PasswordCodec;
import sdk.prefs.user.UserPrefs;

import org.json.JSONObject;

class AutoLoginCallback implements HttpRequest.ResponseCallback {

    final AutoLoginDialog dialog;

    AutoLoginCallback(AutoLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JSONObject data) {
        String name = UserPrefs.getAccountName(dialog.getContext());
        String pwd = PasswordCodec.decode(UserPrefs.getAccountPwd(dialog.getContext()));
        dialog.loginDialog.onLoginSuccess(data, name, pwd);
    }

    @Override
    public void onFailure(int code, String message) {
        // 自动登陆失败, 显示登陆界面
        ToastUtils.showToast(dialog.getContext(), message);
        dialog.loginDialog.show();
    }
}
