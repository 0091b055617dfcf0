/*
 * Handles the continue button by closing the exit dialog; the exit callback is not called, so play
 * goes on.
 */
package com.aldavio.sdk.gamesdk.module.exit;

import android.view.View;

import app.sdk.core.common.util.Logger;

class ContinueClickListener implements View.OnClickListener{

    final ExitDialog dialog;
    ContinueClickListener(ExitDialog exitDialog){
        dialog = exitDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Logger.debug("继续游戏");
        dialog.dismiss();
    }
}
