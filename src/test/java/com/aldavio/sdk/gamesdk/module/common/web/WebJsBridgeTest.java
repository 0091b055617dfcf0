/*
 * Calls the WebJsBridge methods a page's script would use, and checks which app each one starts
 * through the shadow activity's queue of started intents, along with the toasts, clipboard and
 * WebView history they touch. Each test builds its own bridge on the base activity. started()
 * removes one intent from the queue, so every check consumes what it reads, and null means nothing
 * was started since the last read. Apps count as installed only when WebTestBase has registered
 * resolve entries for them.
 */
package com.aldavio.sdk.gamesdk.module.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.StrictMode;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WebJsBridgeTest extends WebTestBase {

    /**
     * Joins action and data with a space, or gives null when no intent is waiting, so a single
     * string comparison checks both.
     */
    private String startedAs() {
        Intent intent = started();
        return intent == null ? null : intent.getAction() + " " + intent.getDataString();
    }

    @Test
    public void phoneMailQqGroupPayAndInstallStartTheirApps() throws Exception {
        WebJsBridge js = new WebJsBridge(activity, new WebView(activity));
        js.openPhone("10086");
        assertEquals(Intent.ACTION_DIAL + " tel:10086", startedAs());
        js.openMail("kf@example.com");
        assertEquals(Intent.ACTION_VIEW + " mailto:kf@example.com", startedAs());
        assertTrue(js.joinQQGroup("abc"));
        // The group key is URL-encoded inside the url parameter, so "k=abc" appears as k%3Dabc at
        // the end.
        assertTrue(started().getDataString().matches("mqqopensdkapi://bizAgent/qm/qr\\?url=.*k%3Dabc"));

        // An empty payUrl gives the unsupported-type toast and starts nothing.
        js.payWeixin("{\"payUrl\":\"\",\"queryUrl\":\"http://127.0.0.1:18880/q/1\"}");
        assertEquals("不支持的支付类型，请选择其他支付方式", ShadowToast.getTextOfLatestToast());
        String pay = "{\"payUrl\":\"weixin://wap/pay?id=2\",\"queryUrl\":\"http://127.0.0.1:18880/q/2\"}";
        js.payWeixin(pay);
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
        // queryUrl is kept on the bridge even when no app can take the payment.
        assertEquals("http://127.0.0.1:18880/q/2", js.queryUrl);
        assertNull(started());
        // Only once an activity resolves this exact VIEW intent does the same call start it.
        handles(view("weixin://wap/pay?id=2"), "com.tencent.mm");
        js.payWeixin(pay);
        assertEquals(Intent.ACTION_VIEW + " weixin://wap/pay?id=2", startedAs());

        File apk = new File(activity.getFilesDir(), "game.apk");
        // The file does not exist yet, so installApp starts nothing.
        js.installApp(apk.getPath());
        assertNull(started());
        Files.write(apk.toPath(), "APK".getBytes());
        // A device's policy from API 24: a file Uri that leaves the app throws.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectFileUriExposure()
                .penaltyDeathOnFileUriExposure().build());
        try {
            js.installApp(apk.getPath());
        } finally {
            StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        }
        Intent install = started();
        // The authority is the application id plus ".files", and the path is the file name under
        // the files directory.
        assertEquals("content://com.ft.gamesdk.m.demo.kk.files/game.apk", install.getDataString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Querying the lent Uri returns the display name and size: the three bytes of "APK" give
        // "game.apk 3".
        try (Cursor lent = activity.getContentResolver().query(install.getData(), null, null, null, null)) {
            assertTrue(lent.moveToFirst());
            assertEquals("game.apk 3", lent.getString(0) + " " + lent.getLong(1));
        }
    }

    @Test
    public void withoutTheAppAMissingPackagePhoneOrMailStartsNothing() {
        WebJsBridge js = new WebJsBridge(activity, new WebView(activity));
        // Activity checks are still off here, so nothing would fail if the intent were started;
        // starting nothing means launchApp checks for the package itself.
        js.launchApp("com.tencent.mobileqq");
        assertNull(started());
        // With checks on, starting an intent no activity resolves fails; the bridge ends with a
        // toast instead of an exception.
        shadowOf(activity.getApplication()).checkActivities(true);
        js.openPhone("10086");
        js.openMail("kf@example.com");
        assertNull(started());
        assertEquals("没有找到可用的应用.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyAndAppCallsCopyTheIdAndLaunchInstalledApps() {
        WebJsBridge js = new WebJsBridge(activity, new WebView(activity));
        // Surrounding spaces are trimmed, and the empty second copy does not replace the clip.
        js.copyText("  GIFT-1 ");
        js.copyText("");
        assertEquals("GIFT-1", clip());
        // isAppInstalled returns an int: 0 before the package's launcher intent resolves and 1
        // after.
        assertEquals(0, js.isAppInstalled("com.tencent.mm"));
        install("com.tencent.mm");
        install("com.tencent.mobileqq");
        assertEquals(1, js.isAppInstalled("com.tencent.mm"));
        // Copies the id to the clipboard, shows a toast and starts the launcher intent of that
        // package.
        js.openWechat("wx_kf");
        assertEquals("wx_kf 已复制微信号码到剪贴板 com.tencent.mm",
                clip() + " " + ShadowToast.getTextOfLatestToast() + " " + started().getPackage());
        js.openQQ("12345");
        assertEquals("12345 已复制QQ号码到剪贴板 com.tencent.mobileqq",
                clip() + " " + ShadowToast.getTextOfLatestToast() + " " + started().getPackage());
    }

    @Test
    public void goBackOnlyWithHistory() {
        WebView page = new WebView(activity);
        WebJsBridge js = new WebJsBridge(activity, page);
        // With no history, goBack is not passed on to the WebView.
        js.goBack();
        assertEquals(0, shadowOf(page).getGoBackInvocations());
        shadowOf(page).setCanGoBack(true);
        js.goBack();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
    }
}
