/*
 * Shows the saved account name during a three-second countdown, then logs in silently with the
 * stored credentials, unless the user switches account or backs out first. A LoginDialog is built
 * up front and shared through the package-private loginDialog field. The timer, callback and click
 * listener all reach it there, and they fall back to it when auto login is cancelled or fails. A
 * back press cancels the countdown and reports failure 205 to the game's callback.
 */
package com.aldavio.sdk.gamesdk.module.login;

import app.sdk.core.common.util.CipherUtils;
import base.sdk.core.common.utils.PasswordCodec;
import app.sdk.core.common.util.ResourceUtils;
import app.device.info.DeviceUtils;
import app.net.ApiClient;
import com.aldavio.sdk.msdk.api.callback.SdkCallback;
import sdk.prefs.user.UserPrefs;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AutoLoginDialog extends Dialog {
    private Context context;
    private SdkCallback callback;
    private TextView accountText;
    private LinearLayout loginLayout;
    private static WindowManager windowManager;
    private ApiClient accountHelper;
    LoginDialog loginDialog;

    public AutoLoginDialog(Context context, SdkCallback sdkCallback) {
        super(context);
        this.context = context;
        this.callback = sdkCallback;
        accountHelper = new ApiClient(this.context);
        loginDialog = new LoginDialog(this.context, this.callback);
        setupViews();
    }

    /**
     * Caches the window manager in a static field on first use, so later calls ignore the context
     * passed in.
     */
    protected static WindowManager getWindowManager(Context context) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    // 倒计时结束后自动登陆
    final CountDownTimer timer = new AutoLoginTimer(this, 3000, 1000);
    Button changeButton;

    private void setupViews() {
        this.getContext().setTheme(ResourceUtils.getResourceId("sim_Mdialog", "style", context));
        this.setContentView(ResourceUtils.getResourceId("sim_auto_login_view", "layout", context));
        this.getWindow().setWindowAnimations(ResourceUtils.getResourceId("sim_sim_top_animstyle", "style", context));

        accountText = this.findViewById(ResourceUtils.getResourceId("text_account", "id", context));
        changeButton = this.findViewById(ResourceUtils.getResourceId("btn_changeAccount", "id", context));
        loginLayout = this.findViewById(ResourceUtils.getResourceId("sim_auto_layout", "id", context));
        // An alpha of 150 out of 255 makes the panel background partly see-through.
        loginLayout.getBackground().setAlpha(150);
        DeviceUtils.setButtonBackground(context, changeButton);

        accountText.setText(UserPrefs.getAccountName(context));
        // The timer starts here, inside the constructor, so the countdown runs from construction
        // rather than from show().
        timer.start();
        int width = getWindowManager(context).getDefaultDisplay().getWidth();
        // The panel takes 85% of the display width in portrait and 50% otherwise; for example, a
        // 1080-pixel-wide display gives 918 or 540 pixels.
        if (CipherUtils.isPortrait(context)) {
            loginLayout.getLayoutParams().width = (int) (width * 0.85);
        }else {
            loginLayout.getLayoutParams().width = (int) (width * 0.50);
        }

        changeButton.setOnClickListener(new ChangeAccountClickListener(this));
    }

    /**
     * Called by AutoLoginTimer.onFinish after this dialog is dismissed; the result arrives in
     * AutoLoginCallback, which reads the same stored credentials again.
     */
    final void autoLogin() {
        String name = UserPrefs.getAccountName(context);
        String pwd = PasswordCodec.decode(UserPrefs.getAccountPwd(context));
        accountHelper.loginByPassword(name, pwd, new AutoLoginCallback(this), true);
    }

    @Override
    public void onBackPressed() {
        // Cancelling stops onFinish from firing and logging in after the user has backed out.
        if (timer != null) {
            timer.cancel();
        }
        callback.onFail(205, "取消登陆");
        super.onBackPressed();
    }
}
