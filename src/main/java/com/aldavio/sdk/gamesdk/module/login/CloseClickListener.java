/*
 * Handles the login dialog's close icon by returning to the login home page instead of closing the
 * dialog.
 */
package com.aldavio.sdk.gamesdk.module.login;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final LoginDialog dialog;

    CloseClickListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (v == dialog.closeImage) {
            dialog.showLoginPage();
        }
    }
}
