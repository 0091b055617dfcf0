/*
 * Runnable that AbstractSdkApi.login posts to the main thread; it calls login on the platform held
 * in AbstractSdkApi.instance, wrapping the game's callback in a LoginResultCallback.
 */
package com.aldavio.sdk.msdk.api;

import android.content.Context;

import com.aldavio.sdk.msdk.api.callback.SdkCallback;

/**
 * 登陆接口
 *
 */
class LoginTask implements Runnable {
    final SdkCallback callback;
    final Context context;

    LoginTask(AbstractSdkApi abstractSdkApi, Context context, SdkCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        AbstractSdkApi.instance.login(context, new LoginResultCallback(this));
    }
}
