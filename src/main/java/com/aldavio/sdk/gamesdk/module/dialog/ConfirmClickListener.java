/*
 * Dialog button listener that forwards a click to its PromptDialog's onButtonClick with the value
 * 2.
 */
package com.aldavio.sdk.gamesdk.module.dialog;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener{
    PromptDialog dialog;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.onButtonClick(2);
    }
}
