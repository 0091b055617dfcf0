/*
 * Handles the exit button: it closes the dialog, marks the player as logged out in AppConfig, and
 * then confirms the exit through the dialog's listener.
 */
package com.aldavio.sdk.gamesdk.module.exit;

import android.view.View;

import sdk.core.manager.AppConfig;

class ExitGameClickListener implements View.OnClickListener{
    final ExitDialog dialog;

    ExitGameClickListener(ExitDialog exitDialog){
        dialog = exitDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        AppConfig.loggedIn = false;
        dialog.listener.onConfirm();
    }
}
