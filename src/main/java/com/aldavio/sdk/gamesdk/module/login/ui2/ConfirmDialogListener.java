/*
 * Ends the session when the ConfirmDialog's confirm button is clicked. It clears the logged-in
 * flag, notifies the back-to-login listener, closes the dialog and hides the floating ball.
 */
package com.aldavio.sdk.gamesdk.module.login.ui2;

import android.os.Bundle;
import android.view.View;

import com.aldavio.sdk.gamesdk.module.floatball.FloatBallManager;
import app.game.GameModuleDelegate;
import sdk.core.manager.AppConfig;

/**
 * 提示框按钮点击事件
 *
 */
class ConfirmDialogListener implements View.OnClickListener {

    ConfirmDialog dialogHolder;

    ConfirmDialogListener() {
    }

    @Override
    public void onClick(View v) {
        if (v == dialogHolder.confirmButton) {
            // The flag is cleared first, so code that the listener triggers already sees loggedIn
            // as false.
            AppConfig.loggedIn = false;
            GameModuleDelegate.backToLoginListener.onSuccess(new Bundle());
            dialogHolder.dialog.dismiss();
            FloatBallManager.getInstance().dismissFloat();
        }
    }
}
