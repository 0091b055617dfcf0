package com.aldavio.sdk.gamesdk.module.login;

import app.sdk.core.remote.net.http.HttpRequest;

class AutoLoginCallback implements HttpRequest.ResponseCallback {

    AutoLoginCallback(AutoLoginDialog dialog) {
    }
}
