/*
 * Abstract holder that pairs a dialog with its close button; CloseDialogListener dismisses that
 * dialog when the button is clicked.
 */
package com.aldavio.sdk.gamesdk.module.login.ui2;

import android.app.Dialog;
import android.widget.ImageView;

import com.aldavio.sdk.gamesdk.module.base.view.BaseView;

/**
 * 关闭对话框holder
 *
 */
public abstract class CloseDialog extends BaseView  {
    Dialog  dialog;
    ImageView closeButton;

    protected CloseDialog() {
        super(null);
    }
}
