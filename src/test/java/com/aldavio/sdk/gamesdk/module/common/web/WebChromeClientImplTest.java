/*
 * Drives the JavaScript alert, confirm and prompt handlers of WebChromeClientImpl on a Robolectric
 * activity, and checks the dialog each one builds and how its buttons settle the JsPromptResult
 * passed in. Every result comes from result(), whose listener appends "result:text" to heard, so
 * the order of entries in heard shows which dialogs were confirmed and with what text. In this
 * test the cancelled results leave no entry in heard, so they are read back through their
 * ShadowJsResult instead.
 */
package com.aldavio.sdk.gamesdk.module.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowJsResult;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebChromeClientImplTest extends WebTestBase {
    private final List<String> heard = new ArrayList<>();

    private JsPromptResult result() {
        // The listener joins the boolean result and the string result with a colon, so a
        // confirmation with no text records "true:null".
        return new JsPromptResult(r -> heard.add(r.getResult() + ":" + ((JsPromptResult) r).getStringResult()));
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * The button's handling reaches its listener through the main looper, so idling it makes the
     * JsResult settle before the next assertion.
     */
    private static void click(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Cancelling is checked on the Robolectric shadow because a cancelled result adds nothing to
     * heard here.
     */
    private static boolean cancelled(JsPromptResult result) {
        return ((ShadowJsResult) Shadow.extract(result)).wasCancelled();
    }

    @Test
    public void alertConfirmAndPromptDialogsAnswerTheirJsResult() {
        WebView page = new WebView(activity);
        WebChromeClientImpl client = new WebChromeClientImpl(activity, null);
        String url = "http://127.0.0.1:18880/page/gift";

        // true: the page's dialog is this one, WebView shows none of its own.
        assertTrue(client.onJsAlert(page, url, "领取成功", result()));
        // The title is the page URL in quotes followed by a fixed suffix.
        assertEquals("来自\"" + url + "\"的提示:", shadowOf(dialog()).getTitle().toString());
        assertEquals("领取成功", shadowOf(dialog()).getMessage().toString());
        // heard already holds the alert's confirmation before any button is clicked.
        assertEquals("[true:null]", heard.toString());

        assertTrue(client.onJsConfirm(page, url, "确定领取?", result()));
        click(DialogInterface.BUTTON_POSITIVE);
        JsPromptResult no = result();
        client.onJsConfirm(page, url, "确定领取?", no);
        // The neutral button cancels instead of confirming, so this result adds nothing to heard.
        click(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(cancelled(no));

        assertTrue(client.onJsPrompt(page, url, "输入兑换码", "CODE", result()));
        // The prompt's default value is prefilled in the dialog's EditText, which is its content
        // view.
        EditText input = (EditText) shadowOf(dialog()).getView();
        assertEquals("CODE", input.getText().toString());
        input.setText("VIP888");
        click(DialogInterface.BUTTON_POSITIVE);
        JsPromptResult none = result();
        client.onJsPrompt(page, url, "输入兑换码", "", none);
        click(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(cancelled(none));
        // Confirm adds true:null and the edited prompt adds its new text; the two neutral clicks
        // add nothing, which leaves three entries.
        assertEquals("[true:null, true:null, true:VIP888]", heard.toString());
    }
}
