/*
 * Download handler for the notice page's WebView; it hands each download link to BrowserUtils.
 */
package com.aldavio.sdk.msdk.module.views;

import android.webkit.DownloadListener;

import sdk.core.base.common.utils.BrowserUtils;

/**
 * 公告页里的下载交给浏览器打开
 */
class NoticeDownloadListener implements DownloadListener {
    final NoticeDialog dialog;

    NoticeDownloadListener(NoticeDialog d) {
        dialog = d;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Only the URL is used, with the dialog supplying the context; the user agent, content
        // type and length are ignored.
        BrowserUtils.openUrl(dialog.getContext(), url);
    }
}
