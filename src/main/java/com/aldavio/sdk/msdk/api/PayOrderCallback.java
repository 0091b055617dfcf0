/*
 * Handles the order creation reply for Platform. Both outcomes log and set canPay back to true.
 * Success then hands the game's order id and the server's order number to the SdkCallback, while
 * failure forwards the code and message.
 */
package com.aldavio.sdk.msdk.api;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

import app.sdk.core.common.util.Logger;
import app.sdk.core.remote.net.http.HttpRequest;
import sdk.model.order.OrderInfo;

import com.aldavio.sdk.msdk.api.callback.SdkCallback;

/**
 * 下单结果：放开重复支付限制，再通知支付回调
 */
class PayOrderCallback implements HttpRequest.ResponseCallback {
    final Platform owner;
    final OrderInfo orderInfo;
    final SdkCallback callback;

    PayOrderCallback(Platform owner, Context context, OrderInfo orderInfo, SdkCallback callback){
        this.owner = owner;
        this.orderInfo = orderInfo;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject data) {
        Logger.debug("下单成功：" + data.toString());
        // Reset before the callback runs, so code started from the callback already sees canPay as
        // true.
        owner.canPay = true;
        Bundle bundle = new Bundle();
        // cp_order_no is the id from the caller's OrderInfo, while order_no comes from the reply
        // and is "" when absent.
        bundle.putString("cp_order_no", orderInfo.getDoId());
        bundle.putString("order_no", data.optString("order_no"));
        callback.onSuccess(bundle);
    }

    @Override
    public void onFailure(int code, String message) {
        Logger.debug("下单失败：" + code + " " + message);
        // Failure also resets the flag, so a failed order does not keep payment held back.
        owner.canPay = true;
        callback.onFail(code, message);
    }
}
