/*
 * Abstract holder for a confirmation prompt. It holds a ProgressDialog and its confirm button,
 * which ConfirmDialogListener uses to log out and return to login.
 */
package com.aldavio.sdk.gamesdk.module.login.ui2;

import android.widget.Button;

import com.aldavio.sdk.gamesdk.module.base.view.BaseView;
import com.aldavio.sdk.gamesdk.module.loading.ProgressDialog;

/**
 * 提示框holder
 *
 */
public abstract class ConfirmDialog extends BaseView  {
    ProgressDialog dialog;

    Button confirmButton;

    protected ConfirmDialog() {
        super(null);
    }
}
