/*
 * Base of the demo tests. Before each test it clears the SDK singletons, resets the
 * PermissionManager state, makes an SdkServer that is not yet started and gives the host a Wi-Fi
 * network. A test then puts accounts or settings on server and calls launch or startDemo, which
 * start the server once and build MainActivity. The helpers drive the demo buttons with the
 * throttle wait and reach the SDK's login dialog views by resource name. Every wait for background
 * answers goes through Host.await, and dialogs are picked from all dialogs Robolectric recorded,
 * not only visible ones.
 */
package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.aldavio.sdk.demo.MainActivity;
import com.aldavio.sdk.gamesdk.module.PermissionManager;
import com.aldavio.sdk.gamesdk.module.floatball.FloatBallManager;
import com.aldavio.sdk.gamesdk.module.floatball.FloatWindowBase;
import com.aldavio.sdk.gamesdk.module.login.AutoLoginDialog;
import com.aldavio.sdk.gamesdk.module.login.LoginDialog;
import com.aldavio.sdk.gamesdk.module.login.LoginManager;
import com.aldavio.sdk.msdk.api.AbstractSdkApi;
import com.ft.gamesdk.m.demo.kk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.game.GameModuleDelegate;
import app.game.GameSdkFacade;
import app.init.EventTracker;
import app.sdk.core.common.util.ResourceUtils;
import sdk.core.manager.AppConfig;
import sdk.prefs.user.UserPrefs;
import server.SdkServer;

/**
 * The demo against the SDK server stand-in, with the SDK's static singletons reset (they outlive a test in
 * Robolectric's class loader); its login dialog and the 500 ms fast-click throttle.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class DemoTest {
    /**
     * Made fresh in resetSdk but started only by launch, so accounts and settings added first are
     * there when the demo connects.
     */
    protected SdkServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected TextView status;
    /**
     * Whether launch started server, so that stopServer stops only a started one and a second
     * launch keeps it running.
     */
    private boolean started;
    /**
     * Real-clock ms of the last demo-button click; it is 0 before the first click, which makes the
     * first wait negative and so no wait at all.
     */
    private long lastClick;

    @Before
    public void resetSdk() {
        // Private statics are cleared by reflection and public ones by plain assignment below;
        // these are two different SdkManager classes, each with its own field name.
        ReflectionHelpers.setStaticField(game.core.sdk.platform.SdkManager.class, "sdkManager", null);
        ReflectionHelpers.setStaticField(sdk.core.manager.SdkManager.class, "instance", null);
        ReflectionHelpers.setStaticField(GameSdkFacade.class, "instance", null);
        ReflectionHelpers.setStaticField(LoginManager.class, "instance", null);
        ReflectionHelpers.setStaticField(AutoLoginDialog.class, "windowManager", null);
        ReflectionHelpers.setStaticField(FloatWindowBase.class, "windowManager", null);
        AbstractSdkApi.instance = null;
        AbstractSdkApi.config = null;
        EventTracker.instance = null;
        FloatBallManager.instance = null;
        GameModuleDelegate.backToLoginListener = null;
        AppConfig.loggedIn = false;
        AppConfig.autoLoginEnabled = "0";
        // The manager instance is kept, but its fields are reset in place.
        PermissionManager manager = PermissionManager.getInstance();
        ReflectionHelpers.setField(manager, "deniedPermissions", new ArrayList<String>());
        ReflectionHelpers.setField(manager, "isShowConfig", false);
        ReflectionHelpers.setField(manager, "isRequesting", false);
        // Not started here; launch starts it.
        server = new SdkServer("YOUR_APP_KEY");
        Host.wifi();
    }

    @After
    public void stopServer() {
        if (started) {
            server.stop();
        }
    }

    /** A new server on the port of server_url. */
    protected static SdkServer startServer() {
        // Neither stored in server nor marked started, so stopServer never stops it.
        return new SdkServer("YOUR_APP_KEY").start(18880);
    }

    /** Starts the server (settings and accounts put before stay) and the demo; no permission granted. */
    protected MainActivity launch() {
        if (!started) {
            // Started only once per test; a second launch builds a new activity against the server
            // already running.
            server.start(18880);
            started = true;
        }
        // setup() takes the activity through create, start and resume before it is returned.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        status = activity.findViewById(R.id.demo_toast);
        return activity;
    }

    /** Grants the permissions, starts the demo and waits for init. */
    protected void startDemo() {
        Host.grantAll();
        launch();
        // The status text is the failure message, so a failed init shows what the demo displayed
        // instead.
        assertTrue(status(), initSucceeds());
    }

    protected boolean initSucceeds() {
        // Init counts as done only when the status equals this text exactly; any other text keeps
        // waiting until Host.await gives up after 10 s.
        return Host.await(() -> "初始化成功".equals(status()));
    }

    protected String status() {
        return status.getText().toString();
    }

    protected String token() {
        return UserPrefs.getLoginToken(activity);
    }

    /** Runs the main looper for ms of real time (the fast-click throttles read the real clock). */
    protected static void pause(long ms) {
        // For example, pause(300) at real time 1000 waits until the clock passes 1300 while the
        // looper keeps running; a zero or negative ms returns at once because the condition
        // already holds.
        long end = System.currentTimeMillis() + ms;
        Host.await(() -> System.currentTimeMillis() > end);
    }

    /** Runs the main looper for the given time of its clock. */
    protected static void idleFor(long ms) {
        // Moves only the looper's clock, with no real time passing, so delayed posts run but the
        // real-clock throttles are not passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Clicks a demo button, past the SDK's 500 ms fast-click throttle (the first click of a test needs no wait). */
    protected void click(int id) {
        // 510 leaves 10 ms above the 500 ms throttle: after a click at 1000, a new click asked for
        // at 1200 pauses 310 ms, until 1510.
        pause(lastClick + 510 - System.currentTimeMillis());
        activity.findViewById(id).performClick();
        // Taken after the click, so the next wait counts from when the throttle saw this click.
        lastClick = System.currentTimeMillis();
        // Runs what the click posted for now; delayed or background work still needs Host.await.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected <T extends View> T find(Dialog dialog, String name) {
        // SDK views have no R constant here, so the id is looked up by name at run time in the
        // activity's resources.
        return dialog.findViewById(ResourceUtils.getResourceId(name, "id", activity));
    }

    /** The last dialog of that type still showing, or null. */
    protected static <T extends Dialog> T shown(Class<T> type) {
        return last(type, true);
    }

    /** The last dialog of that type shown in this test, showing or not, or null. */
    protected static <T extends Dialog> T latest(Class<T> type) {
        return last(type, false);
    }

    private static <T extends Dialog> T last(Class<T> type, boolean showing) {
        T found = null;
        // getShownDialogs lists dialogs in the order they were shown; the loop keeps overwriting
        // found, so the last match wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && (!showing || d.isShowing())) {
                found = type.cast(d);
            }
        }
        return found;
    }

    protected List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(activity.getSystemService(WindowManager.class))).getViews();
    }

    protected boolean awaitToast(String text) {
        // Compares only the latest toast, so a toast shown after the one wanted makes this wait
        // fail.
        return Host.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The login dialog shown last (loading dialogs come and go above it). */
    protected LoginDialog dialog() {
        return latest(LoginDialog.class);
    }

    /** A view of the login dialog. */
    protected <T extends View> T view(String name) {
        // Needs a login dialog to have been shown in this test, since dialog() is null otherwise;
        // a name missing from the current page gives null, which logIn uses to tell the pages
        // apart.
        return find(dialog(), name);
    }

    protected void type(String name, String text) {
        // Sets the text directly, without key events.
        this.<TextView>view(name).setText(text);
    }

    protected void click(String name) {
        // Unlike click(int), there is no throttle wait and no looper idle here; callers do their
        // own waiting.
        view(name).performClick();
    }

    protected String title() {
        return this.<TextView>view("sim_login_title").getText().toString();
    }

    /** Taps the demo's login button and waits for a new login dialog. */
    protected void openLogin() {
        // Kept so that the wait below needs a different dialog instance, not one left over from an
        // earlier login.
        LoginDialog before = dialog();
        click(R.id.loginBtn);
        assertTrue(Host.await(() -> dialog() != before && dialog().isShowing()));
    }

    /** Sends a code to mobile from the current page of the login dialog and returns it. */
    protected String sendCode(String button, String mobile) {
        click(button);
        // Waits both for the server to record a code for that mobile and for the toast the dialog
        // shows after sending; a code from an earlier send to the same mobile would already meet
        // the first part.
        assertTrue(Host.await(() -> server.lastCode(mobile) != null) && awaitToast("验证码已发送"));
        return server.lastCode(mobile);
    }

    /** Logs in on the login page of the shown login dialog and waits for the status text starting with done. */
    protected void logIn(String vname, String pwd, String done) {
        // Uses shown rather than latest, so this waits for a login dialog that is on screen.
        assertTrue(Host.await(() -> shown(LoginDialog.class) != null));
        // With no username field the dialog is on another page, so sim_login_home switches to the
        // login page first.
        if (view("sim_login_home_username") == null) {
            click("sim_login_home");
        }
        ((EditText) view("sim_login_home_username")).setText(vname);
        ((EditText) view("sim_login_home_pwd")).setText(pwd);
        click("sim_login_home_loginBtn");
        // startsWith, since the status may carry more text after the expected start; on failure
        // the status text is the message.
        assertTrue(status(), Host.await(() -> status().startsWith(done)));
    }

    /** Logs in as tester through the demo's login button. */
    protected void logIn() {
        // Adds the account that the dialog will submit.
        server.addAccount("tester", "pw1234", "13800000000");
        // Stored as the remembered account name before the dialog opens.
        UserPrefs.setAccountName(activity, "tester");
        // The throttled button click; openLogin is not used, since the three-argument logIn waits
        // for the dialog itself.
        click(R.id.loginBtn);
        logIn("tester", "pw1234", "登陆成功");
    }
}
