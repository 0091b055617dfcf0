/*
 * Button listener for the exit confirmation that only cancels the dialog it was clicked in.
 */
package com.aldavio.sdk.msdk.api;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
    CancelListener(ExitConfirmTask exitConfirmTask) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
