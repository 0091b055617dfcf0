/*
 * Positive-button handler of the exit confirmation. It works through an ExitConfirmTask that holds
 * the context and the callback.
 */
package com.aldavio.sdk.msdk.api;

import android.content.DialogInterface;
import android.os.Bundle;

import sdk.prefs.user.UserPrefs;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    /**
     * owner.owner reaches the context through the task's own owner.
     */
    final ExitConfirmTask owner;

    ExitConfirmListener(ExitConfirmTask exitConfirmTask) {
        owner = exitConfirmTask;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The stored login token is cleared before success is reported, so a later pay sees no
        // login.
        UserPrefs.setLoginToken(owner.owner.context, "");
        // The callback gets an empty Bundle, and the index i of the pressed button is not checked.
        owner.callback.onSuccess(new Bundle());
    }
}
