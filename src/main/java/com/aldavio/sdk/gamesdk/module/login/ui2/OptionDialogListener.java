/*
 * Maps a click on the holder's logout button to the dialog's confirm call and a click on its
 * option layout to dismissing the dialog. Other views are ignored.
 */
package com.aldavio.sdk.gamesdk.module.login.ui2;

import android.view.View;

/**
 * 弹框按钮点击事件
 *
 */
class OptionDialogListener implements View.OnClickListener {

    OptionDialog dialogHolder;

    OptionDialogListener() {
    }

    @Override
    public void onClick(View v) {
        if (v == dialogHolder.logoutButton) {
            dialogHolder.dialog.confirm();
        }
        if (v == dialogHolder.optionLayout) {
            dialogHolder.dialog.dismiss();
        }
    }
}
