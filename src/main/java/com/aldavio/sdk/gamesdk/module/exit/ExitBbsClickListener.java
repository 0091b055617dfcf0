/*
 * Handles a click on the exit dialog's image. When the configured link is not empty, it opens the
 * link with an ACTION_VIEW intent started from the dialog's context.
 */
package com.aldavio.sdk.gamesdk.module.exit;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ExitBbsClickListener implements View.OnClickListener {
    final ExitDialog dialog;

    ExitBbsClickListener(ExitDialog exitDialog) {
        this.dialog = exitDialog;
    }

    @Override
    public void onClick(View v) {
        if (!dialog.exitUrl.equals("") && dialog.exitUrl != "") {
            Uri uri = Uri.parse(dialog.exitUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            dialog.context.startActivity(intent);
        }
    }
}
