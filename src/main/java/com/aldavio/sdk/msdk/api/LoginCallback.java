package com.aldavio.sdk.msdk.api;

import android.content.Context;

import app.sdk.lib.net.http.request.NetHelper;
import sdk.model.order.OrderInfo;

import com.aldavio.sdk.msdk.api.callback.SdkCallback;

class LoginCallback implements NetHelper.Callback {
    LoginCallback(Platform owner, Context context, OrderInfo orderInfo, SdkCallback callback){
    }
}
