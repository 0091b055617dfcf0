/*
 * Confirms the page's pending JsResult when the confirm dialog's positive button is clicked, so
 * the script's confirm() call returns true.
 */
package com.aldavio.sdk.gamesdk.module.common.web;

import android.content.DialogInterface;
import android.webkit.JsResult;

class ConfirmOkClick implements DialogInterface.OnClickListener {

    final JsResult result;

    ConfirmOkClick(JsResult result) {
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }

}
