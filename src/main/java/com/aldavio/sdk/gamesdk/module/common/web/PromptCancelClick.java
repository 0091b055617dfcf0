/*
 * Cancels the page's pending JsPromptResult when the prompt dialog's cancel button is clicked, so
 * the script's prompt() call returns null.
 */
package com.aldavio.sdk.gamesdk.module.common.web;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

class PromptCancelClick implements DialogInterface.OnClickListener {

    final JsPromptResult result;

    PromptCancelClick(JsPromptResult result) {
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }

}
