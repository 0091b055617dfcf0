/*
 * Passes events from a ProgressWebView to the NoticeDialog given at construction: a received title
 * becomes the dialog title, and a close request dismisses the dialog.
 */
package com.aldavio.sdk.msdk.module.views;

/**
 * 网页标题交给弹窗（弹窗不显示标题），网页要求关闭时关闭弹窗
 */
class NoticeTitleListener implements ProgressWebView.OnReceivedTitleListener {
    final NoticeDialog dialog;

    NoticeTitleListener(NoticeDialog d) {
        dialog = d;
    }

    @Override
    public void onTitleReceived(String title) {
        dialog.setTitle(title);
    }

    @Override
    public void onClose() {
        dialog.dismiss();
    }
}
