/*
 * Runnable that AbstractSdkApi.pay posts to the main thread once a platform exists; it hands the
 * order and the game's callback straight to AbstractSdkApi.instance.pay, with no wrapping
 * callback, unlike the login, switch and exit tasks.
 */
package com.aldavio.sdk.msdk.api;

import android.content.Context;

import sdk.model.order.OrderInfo;
import com.aldavio.sdk.msdk.api.callback.SdkCallback;

/**
 * 支付接口
 *
 */
class PayTask implements Runnable {
    final SdkCallback callback;
    final OrderInfo payInfo;
    final Context context;

    PayTask(AbstractSdkApi abstractSdkApi, Context context, OrderInfo payInfo, SdkCallback callback) {
        this.context = context;
        this.payInfo = payInfo;
        this.callback = callback;
    }

    @Override
    public void run() {
        AbstractSdkApi.instance.pay(context, payInfo, callback);
    }
}
