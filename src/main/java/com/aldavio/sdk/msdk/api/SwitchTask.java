/*
 * Runnable that AbstractSdkApi.changeAccount posts to the main thread; it calls changeAccount on
 * the current platform, wrapping the game's callback in a SwitchResultCallback.
 */
package com.aldavio.sdk.msdk.api;

import android.content.Context;

import com.aldavio.sdk.msdk.api.callback.SdkCallback;

/**
 * 切换账号接口
 *
 */
class SwitchTask implements Runnable {
    final SdkCallback callback;
    final Context context;

    SwitchTask(AbstractSdkApi abstractSdkApi, Context context, SdkCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        AbstractSdkApi.instance.changeAccount(context, new SwitchResultCallback(this));
    }
}
