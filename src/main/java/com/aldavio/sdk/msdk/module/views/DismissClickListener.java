/*
 * Dismisses the DownloadDialog held in its package-private dialog field when the view is clicked.
 */
package com.aldavio.sdk.msdk.module.views;

import android.view.View;

class DismissClickListener implements View.OnClickListener{

    DownloadDialog dialog;
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
