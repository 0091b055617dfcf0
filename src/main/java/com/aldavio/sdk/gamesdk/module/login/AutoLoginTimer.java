/*
 * Counts down the auto-login delay and does nothing on each tick. When it finishes it hides the
 * change-account button, closes the dialog and starts the stored-credential login.
 */
package com.aldavio.sdk.gamesdk.module.login;

import android.os.CountDownTimer;
import android.view.View;

class AutoLoginTimer extends CountDownTimer {

    final AutoLoginDialog dialog;

    AutoLoginTimer(AutoLoginDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        dialog.changeButton.setVisibility(View.GONE);
        dialog.dismiss();
        dialog.autoLogin();
    }
}
