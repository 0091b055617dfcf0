package com.aldavio.sdk.gamesdk.module.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aldavio.sdk.demo.MainActivity;
import com.aldavio.sdk.gamesdk.module.floatball.FloatBallManager;
import com.aldavio.sdk.msdk.api.AbstractSdkApi;
import com.ft.gamesdk.m.demo.kk.R;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.game.GameSdkFacade;
import app.init.EventTracker;
import app.sdk.core.common.util.ResourceUtils;
import game.core.sdk.platform.SdkManager;
import sdk.core.manager.AppConfig;
import server.SdkServer;
import testsupport.Host;

/** The demo against the SDK server stand-in, with the SDK's singletons reset; shared by the account tests. */
public abstract class AccountJobsBase {
    protected SdkServer server;
    protected MainActivity activity;
    protected TextView status;
    private boolean started;

    @Before
    public void resetSdk() {
        ReflectionHelpers.setStaticField(SdkManager.class, "sdkManager", null);
        ReflectionHelpers.setStaticField(sdk.core.manager.SdkManager.class, "instance", null);
        ReflectionHelpers.setStaticField(AbstractSdkApi.class, "instance", null);
        ReflectionHelpers.setStaticField(AbstractSdkApi.class, "config", null);
        ReflectionHelpers.setStaticField(GameSdkFacade.class, "instance", null);
        ReflectionHelpers.setStaticField(LoginManager.class, "instance", null);
        ReflectionHelpers.setStaticField(AutoLoginDialog.class, "windowManager", null);
        FloatBallManager.instance = null;
        EventTracker.instance = null;
        AppConfig.loggedIn = false;
        AppConfig.autoLoginEnabled = "0";
        server = new SdkServer("YOUR_APP_KEY");
    }

    @After
    public void stopServer() {
        if (started) {
            server.stop();
        }
    }

    /** Starts the server and the demo, and waits for 初始化成功. */
    protected void startDemo() {
        // other worktrees' tests take the port of server_url too: wait for it
        for (long end = System.currentTimeMillis() + 120000; !started; ) {
            try {
                server.start(18880);
                started = true;
            } catch (IllegalStateException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException i) {
                    throw e;
                }
            }
        }
        Host.wifi();
        Host.grantAll();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        status = activity.findViewById(R.id.demo_toast);
        assertTrue(Host.await(() -> "初始化成功".equals(status.getText().toString())));
    }

    /** A tap on a demo button, past the SDK's 500 ms guard against quick taps. */
    protected void tap(int id) {
        ReflectionHelpers.setField(SdkManager.getInstance(), "lastClickTime", 0L);
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The login dialog shown last (loading dialogs come and go above it). */
    protected Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof LoginDialog) {
                return shown.get(i);
            }
        }
        return null;
    }

    protected <T extends View> T view(String name) {
        return dialog().findViewById(ResourceUtils.getResourceId(name, "id", activity));
    }

    /** Runs the main looper for the given time of its clock. */
    protected void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Logs in on the login page of the shown dialog and waits for the status text starting with done. */
    protected void logIn(String vname, String pwd, String done) {
        if (view("sim_login_home_username") == null) {
            view("sim_login_home").performClick();
        }
        ((EditText) view("sim_login_home_username")).setText(vname);
        ((EditText) view("sim_login_home_pwd")).setText(pwd);
        view("sim_login_home_loginBtn").performClick();
        assertTrue(status.getText().toString(), Host.await(() -> status.getText().toString().startsWith(done)));
    }
}
