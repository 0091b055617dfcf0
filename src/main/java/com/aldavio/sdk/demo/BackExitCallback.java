/*
 * Handles the exit flow started by the back key: success terminates the process, and failure
 * leaves the app running.
 */
package com.aldavio.sdk.demo;

import android.os.Bundle;

import com.aldavio.sdk.msdk.api.callback.SdkCallback;

class BackExitCallback implements SdkCallback {
    BackExitCallback(MainActivity activity) {
    }

    @Override
    public void onSuccess(Bundle bundle) {
        System.exit(0);
    }

    @Override
    public void onFail(int errCode, String errMsg) {

    }
}
