package com.aldavio.sdk.gamesdk.module.login.ui2;

import app.sdk.core.net.api.callback.RequestCallbacks;

/**
 * 实名认证请求回调事件
 *
 */
class IdentityVerifyCallback implements RequestCallbacks.OnResultListener {
    /**
     * Created once per submitIdentity call as the verifyIdentity result listener.
     */
    IdentityVerifyCallback(IdentityVerifyView holder) {
    }
}
