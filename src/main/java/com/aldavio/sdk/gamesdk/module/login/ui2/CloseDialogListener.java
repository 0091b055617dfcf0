/*
 * Dismisses the holder's dialog only when the clicked view is the holder's close button.
 */
package com.aldavio.sdk.gamesdk.module.login.ui2;

import android.view.View;

/**
 * 关闭按钮点击事件
 *
 */
class CloseDialogListener implements View.OnClickListener {

    /**
     * Must be set before any click, because onClick reads it without a null check.
     */
    CloseDialog dialogHolder;

    CloseDialogListener() {
    }

    @Override
    public void onClick(View v) {
        if (v == dialogHolder.closeButton) {
            dialogHolder.dialog.dismiss();
        }
    }
}
