/*
 * Ends the splash whatever message arrives: it dismisses the SplashDialog, then calls its
 * TimeoutListener if one is set.
 */
package com.aldavio.sdk.msdk.module.views;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
    final SplashDialog dialog;

    SplashHandler(SplashDialog d){
        dialog = d;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The dismiss happens before the callback, so the listener runs with the splash already
        // closing.
        dialog.dismiss();
        if(dialog.callback != null){
            dialog.callback.onTimeout();
        }
    }
}
