package com.aldavio.sdk.msdk.api;

import android.content.Context;

import app.sdk.core.remote.net.http.HttpRequest;
import sdk.model.order.OrderInfo;

import com.aldavio.sdk.msdk.api.callback.SdkCallback;

class LoginCallback implements HttpRequest.ResponseCallback {
    LoginCallback(Platform owner, Context context, OrderInfo orderInfo, SdkCallback callback){
    }
}
