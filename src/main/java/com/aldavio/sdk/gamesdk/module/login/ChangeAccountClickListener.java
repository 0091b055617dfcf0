/*
 * Lets the user abandon auto login: it cancels the countdown so no silent login fires, then
 * replaces the auto-login dialog with the full login dialog.
 */
package com.aldavio.sdk.gamesdk.module.login;

import android.view.View;

class ChangeAccountClickListener implements View.OnClickListener {

    final AutoLoginDialog dialog;

    ChangeAccountClickListener(AutoLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.timer != null)
            dialog.timer.cancel();

        dialog.loginDialog.show();
        dialog.dismiss();
    }
}
