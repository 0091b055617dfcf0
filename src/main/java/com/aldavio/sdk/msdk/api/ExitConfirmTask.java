/*
 * Runnable that shows a non-cancelable exit confirmation dialog on the owner's context; the
 * confirm and cancel listeners each receive this task, which gives them its owner and callback.
 */
package com.aldavio.sdk.msdk.api;

import android.app.AlertDialog;

import com.aldavio.sdk.msdk.api.callback.SdkCallback;

/**
 * 退出游戏提示
 */
class ExitConfirmTask implements Runnable {
    final AbstractSdkApi owner;
    final SdkCallback callback;

    ExitConfirmTask(AbstractSdkApi owner, SdkCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(owner.context)
                .setMessage("您确定退出游戏吗？")
                .setCancelable(false)
                .setPositiveButton("确定", new ExitConfirmListener(this))
                .setNegativeButton("取消", new CancelListener(this))
                .show();
    }
}
