/*
 * Handles the reply to a set-password-by-code request. On success it records the account name and
 * new password in UserPrefs and in AccountStore, then shows a toast. On failure it shows the
 * server message.
 */
package com.aldavio.sdk.gamesdk.module.login.ui;

import app.sdk.core.common.util.AccountStore;
import app.sdk.core.common.util.ToastUtils;
import app.sdk.core.remote.net.http.HttpRequest;
import base.sdk.core.common.utils.PasswordCodec;
import sdk.prefs.user.UserInfo;
import sdk.prefs.user.UserPrefs;

import org.json.JSONObject;

class FindPasswordCallback implements HttpRequest.ResponseCallback {
    final FindPasswordPresenter presenter;
    final String pswd;

    /**
     * The new password is saved for the account named in the answer.
     */
    FindPasswordCallback(FindPasswordPresenter presenter, String pswd) {
        this.presenter = presenter;
        this.pswd = pswd;
    }

    @Override
    public void onSuccess(JSONObject data) {
        // optString gives "" when vname is absent, and that empty name is still saved to both
        // stores.
        String account = data.optString("vname");
        UserPrefs.setAccountName(presenter.context, account);
        // UserPrefs keeps the Base64 form from PasswordCodec, while the UserInfo below is given
        // pswd exactly as typed.
        UserPrefs.setAccountPwd(presenter.context, PasswordCodec.encode(pswd));

        UserInfo userInfo = new UserInfo();
        userInfo.setVName(account);
        userInfo.setUName(data.optString("uname"));
        userInfo.setPwd(pswd);
        // A new AccountStore is built for each save and updated with the record built from the
        // reply and the typed password.
        new AccountStore(presenter.context).update(presenter.context, userInfo);

        ToastUtils.showToast(presenter.context, "密码设置成功");
    }

    @Override
    public void onFailure(int code, String message) {
        // The code is not used; only the server's message is shown.
        ToastUtils.showToast(presenter.context, message);
    }
}
