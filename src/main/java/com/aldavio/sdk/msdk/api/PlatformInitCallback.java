/*
 * Wraps the game's init listener so that, when platform init succeeds, the reporter on the
 * AbstractSdkApi starts before the listener is told.
 */
package com.aldavio.sdk.msdk.api;

import android.os.Bundle;

import com.aldavio.sdk.msdk.api.callback.SdkCallback;

/**
 * 平台初始化结果回调
 *
 */
class PlatformInitCallback implements SdkCallback {

    final SdkCallback callback;
    /**
     * Used only to start the reporter on success.
     */
    final AbstractSdkApi sdk;

    PlatformInitCallback(AbstractSdkApi abstractSdkApi, SdkCallback initListener) {
        sdk = abstractSdkApi;
        callback = initListener;
    }

    /**
     * The reporter starts only after the platform succeeds. The listener then gets a new empty
     * Bundle, not the platform's data.
     */
    @Override
    public void onSuccess(Bundle bundle) {
        sdk.initReporter();
        callback.onSuccess(new Bundle());
    }

    @Override
    public void onFail(int code, String message) {
        // Failure is forwarded unchanged, and initReporter is not called.
        callback.onFail(code, message);
    }

}
