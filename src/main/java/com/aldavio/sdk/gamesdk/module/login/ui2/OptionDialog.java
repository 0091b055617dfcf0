/*
 * Abstract holder for a pop-up with a logout button and an option layout; OptionDialogListener
 * reacts to clicks on both.
 */
package com.aldavio.sdk.gamesdk.module.login.ui2;

import android.widget.Button;
import android.widget.LinearLayout;

import com.aldavio.sdk.gamesdk.module.base.view.BaseView;
import com.aldavio.sdk.gamesdk.module.loading.ProgressDialog;

/**
 * 弹框holder
 *
 */
public abstract class OptionDialog extends BaseView  {
    ProgressDialog dialog;

    Button logoutButton;

    LinearLayout optionLayout;

    protected OptionDialog() {
        super(null);
    }
}
