package com.aldavio.sdk.gamesdk.module.floatball;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.aldavio.sdk.demo.MainActivity;
import com.aldavio.sdk.gamesdk.module.login.LoginDialog;
import com.aldavio.sdk.msdk.api.AbstractSdkApi;
import com.ft.gamesdk.m.demo.kk.R;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import app.game.GameModuleDelegate;
import app.sdk.core.common.util.ResourceUtils;
import sdk.core.manager.AppConfig;
import server.SdkServer;
import testsupport.Host;

/** The demo against the SDK server stand-in, logged in as tester1, the float ball's static state reset. */
public abstract class FloatTestBase {
    protected SdkServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    /** Starts the server with these init settings (key, value, ...), the demo, and logs in. */
    protected void startAndLogIn(String... settings) throws InterruptedException {
        AbstractSdkApi.instance = null;
        FloatBallManager.instance = null;
        ReflectionHelpers.setStaticField(FloatWindowBase.class, "windowManager", null);
        AppConfig.loggedIn = false;
        GameModuleDelegate.pendingCallback = null;
        server = new SdkServer("YOUR_APP_KEY");
        for (int i = 0; i < settings.length; i += 2) {
            server.settings.put(settings[i], settings[i + 1]);
        }
        for (int i = 0; ; i++, Thread.sleep(200)) { // the port of server_url; other runs may hold it
            try {
                server.start(18880);
                break;
            } catch (IllegalStateException e) {
                if (i > 1500) throw e;
            }
        }
        server.addAccount("tester1", "pw1234", "13800000001");
        Host.wifi();
        Host.grantAll();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        assertTrue(Host.await(() -> status().startsWith("初始化成功")));
        activity.findViewById(R.id.loginBtn).performClick();
        assertTrue(Host.await(() -> shown(LoginDialog.class) != null));
        Dialog dialog = shown(LoginDialog.class);
        find(dialog, "sim_login_home").performClick();
        ((EditText) find(dialog, "sim_login_home_username")).setText("tester1");
        ((EditText) find(dialog, "sim_login_home_pwd")).setText("pw1234");
        find(dialog, "sim_login_home_loginBtn").performClick();
        assertTrue(Host.await(() -> status().startsWith("登陆成功")));
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    protected String status() {
        return ((TextView) activity.findViewById(R.id.demo_toast)).getText().toString();
    }

    protected View find(Dialog dialog, String name) {
        return dialog.findViewById(ResourceUtils.getResourceId(name, "id", activity));
    }

    protected static <T extends Dialog> T shown(Class<T> type) {
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            found = type.isInstance(d) ? type.cast(d) : found;
        }
        return found;
    }

    protected List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(activity.getSystemService(WindowManager.class))).getViews();
    }

    protected View ball() {
        return FloatBallManager.getInstance().ballView;
    }

    protected void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    protected FloatMenuDialog openMenu() {
        touch(ball(), MotionEvent.ACTION_DOWN, 30, 200);
        touch(ball(), MotionEvent.ACTION_UP, 30, 200);
        assertTrue(Host.await(() -> shown(FloatMenuDialog.class) != null && shown(FloatMenuDialog.class).isShowing()));
        return shown(FloatMenuDialog.class);
    }
}
