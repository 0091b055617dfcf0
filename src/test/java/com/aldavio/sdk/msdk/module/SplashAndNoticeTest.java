package com.aldavio.sdk.msdk.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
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

import app.sdk.core.common.util.ResourceUtils;
import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class SplashAndNoticeTest extends DemoFlow {

    @Test
    public void splashMode1ShowsTheSplashForItsSecondsThenInitGoesOn() throws Exception {
        multiInfo("splash_mode", "1");
        Host.grantAll();
        start();
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() instanceof SplashDialog));
        Dialog splash = ShadowDialog.getLatestDialog();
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
        server.settings.put("cdataFlag", "1");
        Host.grantAll();
        start();
        assertTrue(status(), initSucceeds());
        assertTrue(shown(SplashDialog.class) == null);
    }

    @Test
    public void registerPagesAgreementTextOpensTheNoticeOnItsUrl() {
        String url = "http://127.0.0.1:18880/notice";
        server.settings.put("NOTICE_CONTENT", url);
        Host.grantAll();
        start();
        assertTrue(status(), initSucceeds());
        activity.findViewById(R.id.loginBtn).performClick();
        assertTrue(Host.await(() -> shown(LoginDialog.class) != null));
        Dialog login = shown(LoginDialog.class);

        view(login, "sim_login_user_agreement").performClick();
        Dialog notice = shown(NoticeDialog.class);
        assertTrue(notice.isShowing());
        assertEquals(url, shadowOf((WebView) view(notice, "sim_webview_notice")).getLastLoadedUrl());
        notice.dismiss();

        view(login, "sim_login_reg_phoneRegister").performClick();
        view(login, "sim_login_user_agreement").performClick();
        assertTrue(notice.isShowing());
    }

    private static Dialog shown(Class<? extends Dialog> type) {
        return ShadowDialog.getShownDialogs().stream().filter(type::isInstance).findFirst().orElse(null);
    }

    private View view(Dialog dialog, String id) {
        return dialog.findViewById(ResourceUtils.getResourceId(id, "id", activity));
    }
}
