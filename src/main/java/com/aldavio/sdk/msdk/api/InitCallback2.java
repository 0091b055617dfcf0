package com.aldavio.sdk.msdk.api;

import app.sdk.core.remote.net.http.HttpRequest;

class InitCallback2 implements HttpRequest.ResponseCallback {
    InitCallback2(AbstractSdkApi owner){
    }
}
