/*
 * Runnable posted to the main thread when the platform handles exit itself; it calls the current
 * platform's exit with an ExitResultCallback wrapping the game's callback.
 */
package com.aldavio.sdk.msdk.api;

import android.content.Context;

import com.aldavio.sdk.msdk.api.callback.SdkCallback;

/**
 * 退出
 *
 */
class ExitTask implements Runnable {
    final SdkCallback callback;
    final Context context;

    ExitTask(AbstractSdkApi abstractSdkApi, Context context, SdkCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        AbstractSdkApi.instance.exit(context, new ExitResultCallback(this));
    }
}
