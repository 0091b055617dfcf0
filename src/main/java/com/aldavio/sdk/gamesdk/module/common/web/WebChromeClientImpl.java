/*
 * Replaces the WebView's JavaScript alert, confirm and prompt with AlertDialogs. Each dialog's
 * buttons, cancel handling and key handling go to the small listener classes that settle the
 * page's JsResult. Load progress goes to the WebPageListener, and a file chooser request starts an
 * image picker on the host activity. The remaining overrides only pass through to WebChromeClient.
 */
package com.aldavio.sdk.gamesdk.module.common.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

public class WebChromeClientImpl extends WebChromeClient {

    /**
     * Used in onProgressChanged without a null check, so it must be non-null.
     */
    private WebPageListener pageListener;

    /**
     * Must be an Activity, because openImageChooser casts it in order to start the chooser.
     */
    private Context context;

    public WebChromeClientImpl(Context context, WebPageListener pageListener) {
        this.pageListener = pageListener;
        this.context = context;
    }

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        // Built on the WebView's own context rather than the stored one, so the dialog attaches to
        // the window that hosts the view.
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setTitle("来自\"" + url + "\"的提示:")
                .setMessage(message)
                .setPositiveButton("确定", null);
        builder.setOnKeyListener(new AlertKeyListener());
        // Since the dialog is not cancelable and its key listener consumes every key, the OK
        // button is the only way to close it.
        builder.setCancelable(false);
        builder.create().show();
        // The result is confirmed right after show, so the script carries on at once; the button's
        // null listener only dismisses the dialog.
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setTitle("对话框")
                .setMessage(message)
                .setPositiveButton("确定", new ConfirmOkClick(result))
                .setNeutralButton("取消", new ConfirmCancelClick(result));
        // Settles the result when the dialog is cancelled without a button, for example by a touch
        // outside, so the script is not left waiting.
        builder.setOnCancelListener(new ConfirmDismissListener(result));
        builder.setOnKeyListener(new ConfirmKeyListener());
        builder.create().show();
        // Returning true tells the WebView this client shows the dialog and that the listeners
        // will settle the result.
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setTitle("对话框").setMessage(message);
        // A single-line field filled with the script's default value; PromptOkClick reads it when
        // OK is pressed.
        final EditText input = new EditText(view.getContext());
        input.setSingleLine();
        input.setText(defaultValue);
        builder.setView(input)
                .setPositiveButton("确定", new PromptOkClick(result, input))
                .setNeutralButton("取消", new PromptCancelClick(result));
        builder.setOnKeyListener(new PromptKeyListener());
        builder.create().show();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Passes the 0-100 progress value through unchanged.
        pageListener.onProgress(newProgress);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @Override
    public void onRequestFocus(WebView view) {
        super.onRequestFocus(view);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returns true to claim the request; the chosen image comes back to the host activity's
        // onActivityResult under request code 10000.
        openImageChooser();
        return true;
    }

    private void openImageChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        ((Activity) context).startActivityForResult(
                Intent.createChooser(intent, "Image Chooser"), 10000);
    }

}
