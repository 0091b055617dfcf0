/*
 * Focus listener bound to one WebViewBase. It uses that view's window token to close the input
 * method when focus leaves.
 */
package com.aldavio.sdk.gamesdk.module.common.web;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * WebView的焦点监听: 失去焦点时收起网页输入框弹出的软键盘
 */
class WebViewFocusListener implements View.OnFocusChangeListener {

    final WebViewBase webView;

    WebViewFocusListener(WebViewBase webView) {
        this.webView = webView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            InputMethodManager imm = (InputMethodManager) webView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The token comes from the WebView, not from v, and tells the input method which
            // window's keyboard to close. The flag 0 asks for no extra hide options.
            imm.hideSoftInputFromWindow(webView.getWindowToken(), 0);
        }
    }
}
