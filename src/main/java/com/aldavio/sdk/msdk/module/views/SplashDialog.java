/*
 * Shows a full-screen splash image, then signals a timeout. onCreate builds a plain layout, picks
 * the portrait or landscape drawable using CipherUtils.isPortrait, and schedules a delayed message
 * on SplashHandler. When the message arrives, the handler dismisses this dialog and calls the
 * callback. The callback is read only at that moment, so setCallback works any time before the
 * delay ends.
 */
package com.aldavio.sdk.msdk.module.views;

import app.sdk.core.common.util.CipherUtils;
import app.sdk.core.common.util.ResourceUtils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

public class SplashDialog extends Dialog {
    private Context context = null;
    /**
     * The default of 3 is always replaced by the constructor argument.
     */
    private int durationSeconds = 3;
    Handler handler;
    TimeoutListener callback;

    public SplashDialog(Context context, int durationSeconds) {
        super(context, ResourceUtils.getResourceId("sim_Mdialog", "style", context.getPackageName(), context));
        // Handler binds to the Looper of the constructing thread, so the dialog must be built on a
        // Looper thread such as the main thread, and the timeout runs there.
        handler = new SplashHandler(this);
        this.context = context;
        this.durationSeconds = durationSeconds;
    }

    public void setCallback(TimeoutListener listener){
        callback = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout splashLayout = new LinearLayout(context);
        splashLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(splashLayout);
        // 按屏幕方向选择竖屏或横屏闪屏图
        splashLayout.setBackgroundResource(CipherUtils.isPortrait(context) ? ResourceUtils.getResourceId("sim_splash_port", "drawable" , context.getPackageName(), context) : ResourceUtils.getResourceId("sim_splash_land", "drawable", context.getPackageName(), context));
        // The delay starts at onCreate, not at construction; durationSeconds 3 gives 3 * 1000 =
        // 3000 ms, and 0 fires on the next loop pass.
        handler.sendEmptyMessageDelayed(0, durationSeconds * 1000);
    }

    public interface TimeoutListener{
        void onTimeout();
    }
}
