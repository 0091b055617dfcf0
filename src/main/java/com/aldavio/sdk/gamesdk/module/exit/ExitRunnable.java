package com.aldavio.sdk.gamesdk.module.exit;

import android.app.Dialog;
import android.content.Context;

import app.game.model.ExitConfig;
import sdk.core.manager.AppConfig;
import com.aldavio.sdk.msdk.api.callback.SdkCallback;

class ExitRunnable implements Runnable{
    final Context context;
    final SdkCallback callback;

    ExitRunnable(ExitManager exitManager, Context context, SdkCallback callback){
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A fresh shared config is built on every exit, copying the exit image and link addresses
        // that ExitDialog shows.
        ExitManager.sharedConfig = new ExitConfig();
        ExitManager.sharedConfig.setImageUrl(AppConfig.exitImageUrl);
        ExitManager.sharedConfig.setLinkUrl(AppConfig.exitLinkUrl);
        Dialog dialog = new ExitDialog(context, new ExitConfirmListener(ExitRunnable.this));
        // Back or an outside touch closes the dialog without calling the callback.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }
}
