package com.aldavio.sdk.msdk.api;

import android.content.Context;

import app.sdk.lib.net.http.request.NetHelper;

import com.aldavio.sdk.msdk.api.callback.SdkCallback;
import com.aldavio.sdk.msdk.api.callback.SdkTag;

class ContextCallback implements NetHelper.Callback {
    ContextCallback(Platform owner, SdkCallback callback, Context context, SdkTag type){

    }
}
