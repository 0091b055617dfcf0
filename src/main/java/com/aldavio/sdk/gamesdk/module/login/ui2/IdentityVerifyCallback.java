package com.aldavio.sdk.gamesdk.module.login.ui2;

import app.sdk.core.remote.net.http.HttpRequest;

/**
 * 实名认证请求回调事件
 *
 */
class IdentityVerifyCallback implements HttpRequest.ResponseCallback {
    /**
     * Created once per submitIdentity call as the verifyIdentity result listener.
     */
    IdentityVerifyCallback(IdentityVerifyView holder) {
    }
}
