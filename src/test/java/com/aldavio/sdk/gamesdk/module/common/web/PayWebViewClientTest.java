/*
 * Checks each URL scheme that PayWebViewClient.shouldOverrideUrlLoading handles, through the
 * intent started() returns and the text clip() returns.
 */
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

@RunWith(RobolectricTestRunner.class)
public class PayWebViewClientTest extends WebTestBase {

    @Test
    public void telMailtoQqAndWeixinUrlsOpenTheirApps() {
        WebView page = new WebView(activity);
        PayWebViewClient client = new PayWebViewClient(activity, null);
        // tel opens the dialer with the number as data and is reported as handled.
        assertTrue(client.shouldOverrideUrlLoading(page, "tel:10086"));
        Intent intent = started();
        assertEquals(Intent.ACTION_DIAL + " tel:10086", intent.getAction() + " " + intent.getDataString());
        client.shouldOverrideUrlLoading(page, "mailto:kf@example.com");
        intent = started();
        assertEquals(Intent.ACTION_VIEW + " mailto:kf@example.com", intent.getAction() + " " + intent.getDataString());
        client.shouldOverrideUrlLoading(page, "qq:12345");
        intent = started();
        assertEquals(Intent.ACTION_SENDTO + " imto://qq", intent.getAction() + " " + intent.getDataString());
        assertEquals("12345", clip());

        // Without the app installed, weixin: launches nothing; after install, it targets that
        // package and copies the id.
        client.shouldOverrideUrlLoading(page, "weixin:wx_kf");
        assertNull(started());
        install("com.tencent.mm");
        client.shouldOverrideUrlLoading(page, "weixin:wx_kf");
        assertEquals("com.tencent.mm", started().getPackage());
        assertEquals("wx_kf", clip());

        // A pay URL with no activity to handle it shows the toast instead; once one is registered,
        // the URL is launched unchanged.
        client.shouldOverrideUrlLoading(page, "weixin://wap/pay?id=1");
        assertNull(started());
        assertEquals("没有找到可用的应用.", ShadowToast.getTextOfLatestToast());
        handles(view("weixin://wap/pay?id=1"), "com.tencent.mm");
        client.shouldOverrideUrlLoading(page, "weixin://wap/pay?id=1");
        assertEquals("weixin://wap/pay?id=1", started().getDataString());

        // Plain http stays in the same WebView: it is loaded there and no intent goes out.
        assertTrue(client.shouldOverrideUrlLoading(page, "http://127.0.0.1:18880/page/more"));
        assertEquals("http://127.0.0.1:18880/page/more", shadowOf(page).getLastLoadedUrl());
        assertNull(started());
    }

    @Test
    public void telAndMailtoWithoutAnAppToastInsteadOfCrashing() {
        WebView page = new WebView(activity);
        PayWebViewClient client = new PayWebViewClient(activity, null);
        // Makes Robolectric throw ActivityNotFoundException for intents that no activity resolves,
        // as on a device with no dialer or mail app.
        shadowOf(activity.getApplication()).checkActivities(true);
        // Still reported as handled; the failure becomes a toast rather than a crash.
        assertTrue(client.shouldOverrideUrlLoading(page, "tel:10086"));
        assertTrue(client.shouldOverrideUrlLoading(page, "mailto:kf@example.com"));
        assertNull(started());
        assertEquals("没有找到可用的应用.", ShadowToast.getTextOfLatestToast());
    }
}
