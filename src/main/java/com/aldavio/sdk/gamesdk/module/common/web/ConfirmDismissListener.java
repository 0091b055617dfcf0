/*
 * Cancels the page's pending JsResult when the confirm dialog is cancelled without a button click,
 * so the waiting script gets false instead of staying blocked.
 */
package com.aldavio.sdk.gamesdk.module.common.web;

import android.content.DialogInterface;
import android.webkit.JsResult;

class ConfirmDismissListener implements DialogInterface.OnCancelListener {

    final JsResult result;

    ConfirmDismissListener(JsResult result) {
        this.result = result;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        result.cancel();
    }
}
