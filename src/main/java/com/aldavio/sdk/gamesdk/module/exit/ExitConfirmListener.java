/*
 * Passes the player's exit confirmation on to the callback given to ExitManager.exitGame,
 * reporting success with an empty Bundle.
 */
package com.aldavio.sdk.gamesdk.module.exit;

import android.os.Bundle;

import app.sdk.core.common.util.Logger;

class ExitConfirmListener implements ExitDialog.ExitListener{
    final ExitRunnable runnable;

    ExitConfirmListener(ExitRunnable exitRunnable){
        runnable = exitRunnable;
    }

    @Override
    public void onConfirm() {
        runnable.callback.onSuccess(new Bundle());
        Logger.debug("S层退出游戏成功");
    }
}
