/*
 * Starts the exit flow from a lazily created singleton. exitGame ignores a null context, casts any
 * other context to Activity, and runs ExitRunnable on the UI thread, where sharedConfig is built
 * and ExitDialog is shown.
 */
package com.aldavio.sdk.gamesdk.module.exit;

import android.app.Activity;
import android.content.Context;

import app.game.model.ExitConfig;
import app.sdk.core.common.util.Logger;
import com.aldavio.sdk.msdk.api.callback.SdkCallback;

public class ExitManager {
    public static ExitConfig sharedConfig;

    private static ExitManager instance;
    public static ExitManager getInstance(){
        if (instance == null){
            return createInstance();
        }else {
            return instance;
        }
    }

    /**
     * Checking again under the class lock means concurrent first calls still create a single
     * instance.
     */
    private static ExitManager createInstance() {
        synchronized (ExitManager.class){
            if (instance == null)
                instance = new ExitManager();
        }
        return instance;
    }

    public void exitGame(final Context context, SdkCallback callback) {
        if (null == context)return;
        Logger.debug("S层开始退出游戏");
        ((Activity) context).runOnUiThread(new ExitRunnable(this,context,callback));
    }
}
