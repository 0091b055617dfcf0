/*
 * Forwards a cancel-button click to the owning ConfirmDialog's listener, if one is set. It does
 * not dismiss the dialog.
 */
package com.aldavio.sdk.msdk.module.views;

import android.view.View;

class CancelClickListener implements View.OnClickListener{
    final ConfirmDialog dialog;

    CancelClickListener(ConfirmDialog d){
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        if(dialog.listener != null){
            dialog.listener.onCancel();
        }
    }
}
