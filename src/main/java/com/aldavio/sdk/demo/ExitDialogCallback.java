/*
 * Handles the exit flow started by the exit button: success terminates the process, and failure is
 * ignored.
 */
package com.aldavio.sdk.demo;

import android.os.Bundle;

import com.aldavio.sdk.msdk.api.callback.SdkCallback;

class ExitDialogCallback implements SdkCallback {
    ExitDialogCallback(MainActivity activity) {
    }

    @Override
    public void onSuccess(Bundle bundle) {
        System.exit(0);
    }

    @Override
    public void onFail(int errCode, String errMsg) {

    }
}
