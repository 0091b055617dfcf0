/*
 * Links the splash dialog to SDK init. When the splash times out, it passes the api's stored
 * initListener into initSdk.
 */
package com.aldavio.sdk.msdk.api;

import com.aldavio.sdk.msdk.module.views.SplashDialog;

class SplashTimeoutCallback implements SplashDialog.TimeoutListener {
    final AbstractSdkApi sdk;

    SplashTimeoutCallback(AbstractSdkApi abstractSdkApi) {
        sdk = abstractSdkApi;
    }

    /**
     * Platform init starts only when the splash dialog times out.
     */
    @Override
    public void onTimeout() {
        // initListener is read at timeout time, so its value at that moment is what initSdk
        // receives.
        sdk.initSdk(sdk.initListener);
    }
}
