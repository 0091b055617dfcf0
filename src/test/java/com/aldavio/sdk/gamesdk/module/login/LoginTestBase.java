package com.aldavio.sdk.gamesdk.module.login;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.aldavio.sdk.demo.MainActivity;
import com.ft.gamesdk.m.demo.kk.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.sdk.core.common.util.ResourceUtils;
import sdk.core.manager.AppConfig;
import server.SdkServer;
import testsupport.Host;

/** The demo started against the SDK server stand-in, with the SDK's singletons reset, and the login dialog's views. */
public abstract class LoginTestBase {
    protected SdkServer server;
    protected MainActivity activity;
    protected TextView status;
    protected LoginDialog dialog;

    @Before
    public void resetAndStartServer() throws Exception {
        String[] statics = {"game.core.sdk.platform.SdkManager", "sdkManager", "sdk.core.manager.SdkManager", "instance",
                "com.aldavio.sdk.msdk.api.AbstractSdkApi", "instance", "com.aldavio.sdk.msdk.api.AbstractSdkApi", "config",
                "app.game.GameSdkFacade", "instance", "app.init.EventTracker", "instance",
                "com.aldavio.sdk.gamesdk.module.floatball.FloatBallManager", "instance"};
        for (int i = 0; i < statics.length; i += 2) {
            ReflectionHelpers.setStaticField(Class.forName(statics[i]), statics[i + 1], null);
        }
        AppConfig.loggedIn = false;
        long end = System.currentTimeMillis() + 300000;
        while (server == null) { // the port of server_url may be held by another test run for a while
            try {
                server = new SdkServer("YOUR_APP_KEY").start(18880);
            } catch (IllegalStateException busy) {
                if (System.currentTimeMillis() > end) throw busy;
                Thread.sleep(500);
            }
        }
        server.settings.put("appid", "2024");
        server.settings.put("cchid", "7");
        Host.wifi();
        Host.grantAll();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected void startDemo() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        status = activity.findViewById(R.id.demo_toast);
        assertTrue(status.getText().toString(), Host.await(() -> "初始化成功".equals(status.getText().toString())));
    }

    /** Taps the demo's login button and waits for a new login dialog. */
    protected LoginDialog openLogin() throws InterruptedException {
        LoginDialog before = dialog;
        Thread.sleep(600); // the SDK drops login calls within 500 ms of the previous one
        activity.findViewById(R.id.loginBtn).performClick();
        assertTrue(Host.await(() -> latestLoginDialog() != before && latestLoginDialog().isShowing()));
        return dialog = latestLoginDialog();
    }

    private static LoginDialog latestLoginDialog() {
        LoginDialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            found = d instanceof LoginDialog ? (LoginDialog) d : found;
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T view(String name) {
        return (T) dialog.findViewById(ResourceUtils.getResourceId(name, "id", activity));
    }

    protected void type(String name, String text) {
        this.<TextView>view(name).setText(text);
    }

    protected void click(String name) {
        view(name).performClick();
    }

    protected String title() {
        return this.<TextView>view("sim_login_title").getText().toString();
    }

    protected boolean awaitToast(String text) {
        return Host.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Sends a code to mobile from the current page and returns it. */
    protected String sendCode(String button, String mobile) {
        click(button);
        assertTrue(Host.await(() -> server.lastCode(mobile) != null) && awaitToast("验证码已发送"));
        return server.lastCode(mobile);
    }
}
