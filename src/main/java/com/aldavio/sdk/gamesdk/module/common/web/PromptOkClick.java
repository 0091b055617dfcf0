/*
 * Sends the dialog's edited text back to the page as the prompt() result when the positive button
 * is clicked; the text is read only at click time.
 */
package com.aldavio.sdk.gamesdk.module.common.web;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

class PromptOkClick implements DialogInterface.OnClickListener {

    final JsPromptResult result;
    /**
     * The same EditText that onJsPrompt placed in the dialog and filled with the default value.
     */
    final EditText inputText;

    PromptOkClick(JsPromptResult result, EditText input) {
        this.result = result;
        inputText = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm(inputText.getText().toString());
    }

}
