/*
 * Receives the result of the identity-verification request sent by
 * IdentityVerifyView.submitIdentity. On success it shows a confirmation toast and closes the
 * dialog. On failure it shows the returned message and leaves the dialog open for another try.
 */
package com.aldavio.sdk.gamesdk.module.login.ui2;

import app.sdk.core.common.util.ToastUtils;
import app.sdk.core.remote.net.http.HttpRequest;

import org.json.JSONObject;

/**
 * 实名认证请求回调事件
 *
 */
class IdentityVerifyCallback implements HttpRequest.ResponseCallback {
    final IdentityVerifyView holder;

    IdentityVerifyCallback(IdentityVerifyView holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(JSONObject data) {
        ToastUtils.showToast(holder.context, "实名认证成功");
        holder.dialog.dismiss();
    }

    @Override
    public void onFailure(int code, String message) {
        ToastUtils.showToast(holder.context, message);
    }
}
