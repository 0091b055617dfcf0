/*
 * Checks the startup splash chosen by splash_mode, the cdataFlag setting that skips it, and the
 * notice dialog that the login dialog's agreement text opens on the NOTICE_CONTENT address.
 * Permissions are granted before launch so that no permission request holds up init.
 */
package com.aldavio.sdk.msdk.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;

import com.aldavio.sdk.gamesdk.module.login.LoginDialog;
import com.aldavio.sdk.msdk.module.views.NoticeDialog;
import com.aldavio.sdk.msdk.module.views.SplashDialog;
import com.ft.gamesdk.m.demo.kk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class SplashAndNoticeTest extends DemoFlow {

    @Test
    public void splashMode1ShowsTheSplashForItsSecondsThenInitGoesOn() throws Exception {
        multiInfo("splash_mode", "1");
        Host.grantAll();
        launch();
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() instanceof SplashDialog));
        Dialog splash = ShadowDialog.getLatestDialog();
        // Idling the main looper moves the clock forward. At 2900 ms the splash still shows and
        // init has not finished; at 3100 ms the splash is gone and init goes on, so the splash
        // lasts between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertTrue(splash.isShowing());
        assertFalse(status().equals("初始化成功"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(splash.isShowing());
        assertTrue(status(), initSucceeds());
    }

    @Test
    public void cdataFlag1GoesOnWithoutTheSplash() throws Exception {
        multiInfo("splash_mode", "1");
        // cdataFlag comes from the server's init settings, and here it overrides splash_mode 1.
        server.settings.put("cdataFlag", "1");
        Host.grantAll();
        launch();
        assertTrue(status(), initSucceeds());
        // latest returns null here because no SplashDialog was shown at all.
        assertTrue(latest(SplashDialog.class) == null);
    }

    @Test
    public void registerPagesAgreementTextOpensTheNoticeOnItsUrl() {
        String url = "http://127.0.0.1:18880/notice";
        server.settings.put("NOTICE_CONTENT", url);
        Host.grantAll();
        launch();
        assertTrue(status(), initSucceeds());
        activity.findViewById(R.id.loginBtn).performClick();
        assertTrue(Host.await(() -> latest(LoginDialog.class) != null));
        Dialog login = latest(LoginDialog.class);

        find(login, "sim_login_user_agreement").performClick();
        // The notice opens at once on the click, and its WebView loads the address from
        // NOTICE_CONTENT.
        Dialog notice = latest(NoticeDialog.class);
        assertTrue(notice.isShowing());
        assertEquals(url, shadowOf((WebView) find(notice, "sim_webview_notice")).getLastLoadedUrl());
        notice.dismiss();

        // After switching to the phone register page, its agreement text must bring back the same
        // notice dialog, checked on the object kept from the first opening.
        find(login, "sim_login_reg_phoneRegister").performClick();
        find(login, "sim_login_user_agreement").performClick();
        assertTrue(notice.isShowing());
    }
}
