package com.aldavio.sdk.gamesdk.module.login;

import base.sdk.core.net.api.login.LoginRequest;

class AutoLoginCallback implements LoginRequest.Listener {

    AutoLoginCallback(AutoLoginDialog dialog) {
    }
}
