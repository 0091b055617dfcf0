/*
 * Handles the two buttons of the identity-verification dialog. Submit delegates to submitIdentity
 * for validation and the request. Cancel logs the user out, notifies the back-to-login listener,
 * hides the floating ball and closes the dialog.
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
class IdentityVerifyListener implements View.OnClickListener {

    IdentityVerifyView dialogHolder;

    IdentityVerifyListener() {
    }

    @Override
    public void onClick(View v) {
        if (v == dialogHolder.submitButton) {
            dialogHolder.submitIdentity();
        }
        if (v == dialogHolder.cancelButton) {
            AppConfig.loggedIn = false;
            GameModuleDelegate.backToLoginListener.onSuccess(new Bundle());
            FloatBallManager.getInstance().dismissFloat();
            dialogHolder.dialog.dismiss();
        }
    }
}
