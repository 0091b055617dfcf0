/*
 * A plain Dialog whose only added behavior is closing on any button press.
 */
package com.aldavio.sdk.gamesdk.module.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 提示对话框; ConfirmClickListener把按钮点击交给它
 */
public class PromptDialog extends Dialog {

    public PromptDialog(Context context) {
        super(context);
    }

    /**
     * 按钮点击, which为按钮序号; 点击后关闭对话框
     */
    public void onButtonClick(int which) {
        // which is ignored, so every button has the same effect.
        dismiss();
    }
}
