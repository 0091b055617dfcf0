/*
 * Dialog button listener that cancels the dialog it was clicked in.
 */
package com.aldavio.sdk.gamesdk.module.dialog;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
