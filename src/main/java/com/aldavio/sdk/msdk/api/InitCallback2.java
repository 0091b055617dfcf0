package com.aldavio.sdk.msdk.api;

import app.sdk.lib.net.http.request.NetHelper;

class InitCallback2 implements NetHelper.Callback {
    InitCallback2(SdkManager owner){
    }
}
