/*
 * Each click flips the dialog's downloading flag, sets the toggle button label to the opposite
 * action, and calls stopDownload or startDownload with the stored URL.
 */
package com.aldavio.sdk.msdk.module.views;

import android.view.View;

class DownloadToggleClickListener implements View.OnClickListener{
    DownloadDialog dialog;

    @Override
    public void onClick(View v) {
        if(dialog.downloading){
            // The flag and label change before stopDownload is called, so they are already updated
            // if that call throws.
            dialog.downloading = false;
            dialog.toggleButton.setText("开始下载");
            dialog.stopDownload();
        }else{
            dialog.downloading = true;
            dialog.toggleButton.setText("暂停下载");
            dialog.startDownload(dialog.downloadUrl);
        }
    }
}
