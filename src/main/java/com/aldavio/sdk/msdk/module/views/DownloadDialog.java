/*
 * Holds the state that DownloadToggleClickListener drives: the toggle button, the download URL and
 * the downloading flag, plus the start and stop entry points it calls.
 */
package com.aldavio.sdk.msdk.module.views;

import android.app.Dialog;
import android.widget.Button;

public class DownloadDialog extends Dialog {

    Button toggleButton;
    String downloadUrl;
    boolean downloading;

    public void startDownload(String url){
        throw null;
    }

    public void stopDownload(){
        throw null;
    }

    protected DownloadDialog() {
        super(null);
    }
}
