package com.aldavio.sdk.gamesdk.module.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WebJsBridgeTest extends WebTestBase {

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
        assertTrue(started().getDataString().matches("mqqopensdkapi://bizAgent/qm/qr\\?url=.*k%3Dabc"));

        js.payWeixin("{\"payUrl\":\"\",\"queryUrl\":\"http://127.0.0.1:18880/q/1\"}");
        assertEquals("不支持的支付类型，请选择其他支付方式", ShadowToast.getTextOfLatestToast());
        String pay = "{\"payUrl\":\"weixin://wap/pay?id=2\",\"queryUrl\":\"http://127.0.0.1:18880/q/2\"}";
        js.payWeixin(pay);
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertEquals("http://127.0.0.1:18880/q/2", js.queryUrl);
        assertNull(started());
        handles(view("weixin://wap/pay?id=2"), "com.tencent.mm");
        js.payWeixin(pay);
        assertEquals(Intent.ACTION_VIEW + " weixin://wap/pay?id=2", startedAs());

        File apk = new File(activity.getFilesDir(), "game.apk");
        js.installApp(apk.getPath());
        assertNull(started());
        assertTrue(apk.createNewFile());
        js.installApp(apk.getPath());
        assertEquals(Intent.ACTION_VIEW + " file://" + apk.getPath(), startedAs());
    }

    @Test
    public void copyAndAppCallsCopyTheIdAndLaunchInstalledApps() {
        WebJsBridge js = new WebJsBridge(activity, new WebView(activity));
        js.copyText("  GIFT-1 ");
        js.copyText("");
        assertEquals("GIFT-1", clip());
        assertEquals(0, js.isAppInstalled("com.tencent.mm"));
        install("com.tencent.mm");
        install("com.tencent.mobileqq");
        assertEquals(1, js.isAppInstalled("com.tencent.mm"));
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
        js.goBack();
        assertEquals(0, shadowOf(page).getGoBackInvocations());
        shadowOf(page).setCanGoBack(true);
        js.goBack();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
    }
}
