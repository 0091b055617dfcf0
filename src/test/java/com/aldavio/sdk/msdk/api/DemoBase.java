package com.aldavio.sdk.msdk.api;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aldavio.sdk.demo.MainActivity;
import com.aldavio.sdk.gamesdk.module.floatball.FloatBallManager;
import com.aldavio.sdk.gamesdk.module.login.LoginDialog;
import com.ft.gamesdk.m.demo.kk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.game.GameSdkFacade;
import app.init.EventTracker;
import app.sdk.core.common.util.ResourceUtils;
import sdk.core.manager.AppConfig;
import sdk.prefs.user.UserPrefs;
import server.SdkServer;
import testsupport.Host;

/** The demo against the server stand-in, with the SDK's singletons reset. */
@RunWith(RobolectricTestRunner.class)
public abstract class DemoBase {
    SdkServer server;
    MainActivity activity;
    TextView status;

    @Before
    public void reset() {
        ReflectionHelpers.setStaticField(game.core.sdk.platform.SdkManager.class, "sdkManager", null);
        ReflectionHelpers.setStaticField(sdk.core.manager.SdkManager.class, "instance", null);
        ReflectionHelpers.setStaticField(GameSdkFacade.class, "instance", null);
        AbstractSdkApi.instance = null;
        AbstractSdkApi.config = null;
        EventTracker.instance = null;
        FloatBallManager.instance = null;
        AppConfig.loggedIn = false;
        server = startServer();
        Host.wifi();
        Host.grantAll();
    }

    /** On the port of server_url; waits while another test run holds it. */
    static SdkServer startServer() {
        for (int i = 0; ; i++) {
            try {
                return new SdkServer("YOUR_APP_KEY").start(18880);
            } catch (IllegalStateException busy) {
                if (i == 600) {
                    throw busy;
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    throw busy;
                }
            }
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the demo and waits for init. */
    void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        status = activity.findViewById(R.id.demo_toast);
        assertTrue(Host.await(() -> "初始化成功".equals(text())));
    }

    String text() {
        return status.getText().toString();
    }

    /** Runs the main looper for ms of real time (the fast-click throttle reads the real clock). */
    static void pause(long ms) {
        long end = System.currentTimeMillis() + ms;
        Host.await(() -> System.currentTimeMillis() > end);
    }

    /** Clicks a demo button, past the 500 ms fast-click throttle. */
    void click(int id) {
        pause(510);
        activity.findViewById(id).performClick();
    }

    <T extends View> T find(Dialog dialog, String name) {
        return dialog.findViewById(ResourceUtils.getResourceId(name, "id", activity));
    }

    /** The last dialog of that type still showing, or null. */
    static <T extends Dialog> T shown(Class<T> type) {
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                found = type.cast(d);
            }
        }
        return found;
    }

    /** Logs in through the SDK's login dialog. */
    void logIn() {
        server.addAccount("tester", "pw1234", "13800000000");
        UserPrefs.setAccountName(activity, "tester");
        click(R.id.loginBtn);
        assertTrue(Host.await(() -> shown(LoginDialog.class) != null));
        Dialog login = shown(LoginDialog.class);
        ((EditText) find(login, "sim_login_home_username")).setText("tester");
        ((EditText) find(login, "sim_login_home_pwd")).setText("pw1234");
        find(login, "sim_login_home_loginBtn").performClick();
        assertTrue(text(), Host.await(() -> text().startsWith("登陆成功")));
    }

    String token() {
        return UserPrefs.getLoginToken(activity);
    }
}
