package com.aldavio.sdk.msdk.api;

import android.content.Context;

import app.sdk.core.remote.net.http.HttpRequest;

import com.aldavio.sdk.msdk.api.callback.SdkCallback;
import com.aldavio.sdk.msdk.api.callback.SdkTag;

class ContextCallback implements HttpRequest.ResponseCallback {
    ContextCallback(Platform owner, SdkCallback callback, Context context, SdkTag type){

    }
}
