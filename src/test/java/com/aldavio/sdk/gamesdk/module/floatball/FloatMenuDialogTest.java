/*
 * Opens FloatMenuDialog from the float ball against the local test server, whose init settings
 * give each tab a page URL. It checks the signed URLs the WebView loads, how the menu closes, and
 * what the page's androidUtils JavaScript interface does for account switch, password change and
 * downloads. Bridge calls are made either directly or, through fromPage, on a thread of their own;
 * fromPage then idles the main looper so work the bridge posted back runs before the assertions.
 */
package com.aldavio.sdk.gamesdk.module.floatball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.aldavio.sdk.msdk.module.views.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URI;
import java.util.List;

import app.game.GameModuleDelegate;
import app.sdk.core.common.util.AccountStore;
import base.sdk.core.common.utils.PasswordCodec;
import sdk.core.manager.AppConfig;
import sdk.prefs.user.UserInfo;
import sdk.prefs.user.UserPrefs;
import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class FloatMenuDialogTest extends FloatTestBase {
    private static final String PAGE = "http://127.0.0.1:18880/page/";

    /** The menu opened from the ball; no more page. */
    private FloatMenuDialog menu() throws Exception {
        // No URL is set for the more tab, which is why moreButton ends up hidden.
        startAndLogIn("accountUrl", PAGE + "account", "giftUrl", PAGE + "gift", "serviceUrl", PAGE + "service?x=1");
        controller.pause().resume();
        return openMenu();
    }

    private static FloatMenuDialog.JsBridge js(FloatMenuDialog menu) {
        // The bridge is the object registered on the WebView under the name "androidUtils".
        return (FloatMenuDialog.JsBridge) shadowOf(menu.webView).getJavascriptInterface("androidUtils");
    }

    /** A call of the page's script, made on a thread of its own as on a device. */
    private static void fromPage(Runnable call) throws InterruptedException {
        Thread bridge = new Thread(call);
        bridge.start();
        bridge.join();
        // join waits for the call to finish; idling then runs whatever it posted to the main
        // thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertLoaded(FloatMenuDialog menu, String start) throws Exception {
        String url = shadowOf(menu.webView).getLastLoadedUrl();
        // Re-parsing with java.net.URI fails or changes the string if any part is left unencoded,
        // which the model name with spaces and & set below would expose.
        assertEquals(url, new URI(url).toString());
        assertEquals(Build.MODEL, Uri.parse(url).getQueryParameter("dev_model"));
        // Wrapping the query in & lets each parameter match whole: sign must be 32 lowercase hex
        // digits, and access_token must equal the saved login token.
        String query = "&" + url.substring(url.indexOf('?') + 1) + "&";
        assertTrue(url, url.startsWith(start) && query.matches(".*&sign=[0-9a-f]{32}&.*")
                && query.contains("&access_token=" + UserPrefs.getLoginToken(activity) + "&"));
    }

    @Test
    public void eachTabLoadsItsSignedUrlAndATabWithoutUrlIsHidden() throws Exception {
        // The spaces and & in the model must be encoded so that dev_model reads back unchanged.
        ShadowBuild.setModel("Mi 10 Pro & Co");
        FloatMenuDialog menu = menu();
        assertLoaded(menu, PAGE + "account?");
        menu.giftButton.performClick();
        assertLoaded(menu, PAGE + "gift?");
        menu.serviceButton.performClick();
        // A page URL that has its own query gets the parameters appended after &, not after a
        // second ?.
        assertLoaded(menu, PAGE + "service?x=1&");
        menu.accountButton.performClick();
        assertLoaded(menu, PAGE + "account?");
        assertEquals(View.GONE, menu.moreButton.getVisibility());
    }

    @Test
    public void overlayOrBackClosesTheMenuAndBringsTheBallBack() throws Exception {
        FloatMenuDialog menu = menu();
        menu.overlayLayout.performClick();
        assertFalse(menu.isShowing());
        assertTrue(windows().contains(ball()));
        // The next tap shows the same dialog instance again.
        assertEquals(menu, openMenu());
        menu.onBackPressed();
        assertFalse(menu.isShowing());
        assertTrue(windows().contains(ball()));
    }

    @Test
    public void changeAccountAsksThenCallsTheBackToLoginListener() throws Exception {
        FloatMenuDialog menu = menu();
        Object listener = GameModuleDelegate.backToLoginListener;
        // Without a listener the bridge only toasts and opens no ConfirmDialog; the saved listener
        // is put back afterwards.
        GameModuleDelegate.backToLoginListener = null;
        js(menu).changeAccountBtn();
        assertEquals("请设置backToGameLoginListener监听", ShadowToast.getTextOfLatestToast());
        assertNull(latest(ConfirmDialog.class));

        GameModuleDelegate.backToLoginListener = (com.aldavio.sdk.msdk.api.callback.SdkCallback) listener;
        fromPage(() -> js(menu).changeAccountBtn());
        ConfirmDialog confirm = latest(ConfirmDialog.class);
        // Cancelling closes only the confirm dialog and leaves the menu and the login state.
        find(confirm, "cancel").performClick();
        assertFalse(confirm.isShowing());
        assertTrue(menu.isShowing() && AppConfig.loggedIn);

        fromPage(() -> js(menu).changeAccountBtn());
        confirm = latest(ConfirmDialog.class);
        assertEquals("是否注销当前账号", ((TextView) find(confirm, "message")).getText().toString());
        find(confirm, "confirm").performClick();
        // Confirming runs the listener, which sets the demo status; the menu and the dialog close,
        // loggedIn becomes false, and so a later resume shows no ball.
        assertTrue(Host.await(() -> status().equals("重制游戏状态，回到登陆界面，调用切换账号接口")));
        assertFalse(menu.isShowing() || confirm.isShowing() || AppConfig.loggedIn);
        controller.pause().resume();
        assertFalse(windows().contains(ball()));
    }

    @Test
    public void changePasswordSavesTheNewPasswordOfTheAccount() throws Exception {
        FloatMenuDialog menu = menu();
        js(menu).changePassword("newpw9");
        // The saved password is stored encoded, and PasswordCodec.decode reads it back.
        assertEquals("newpw9", PasswordCodec.decode(UserPrefs.getAccountPwd(activity)));
        // The account list still holds one entry for tester1, now with the new password, rather
        // than a second entry.
        List<UserInfo> saved = new AccountStore(activity).getAccounts(activity);
        assertEquals(1, saved.size());
        assertEquals("tester1", saved.get(0).getVName());
        assertEquals("newpw9", saved.get(0).getPwd());
    }

    @Test
    public void aDownloadGoesToThePluginLoader() throws Exception {
        FloatMenuDialog menu = menu();
        // The file name comes from the URL path; the last argument is the content length.
        shadowOf(menu.webView).getDownloadListener().onDownloadStart(
                "http://127.0.0.1:18880/files/game.apk", "ua", "", "application/octet-stream", 10);
        File file = new File(activity.getFilesDir(), "game.apk");
        // The file is written off the main thread, so the test polls until it exists.
        assertTrue(Host.await(file::exists));
    }
}
