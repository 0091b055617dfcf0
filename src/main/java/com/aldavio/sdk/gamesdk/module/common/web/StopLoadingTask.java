/*
 * Runnable that WebJsBridge.enClose posts to the UI thread; it stops the bridge's current page
 * load and does nothing when webView is null.
 */
package com.aldavio.sdk.gamesdk.module.common.web;

import android.webkit.WebView;

class StopLoadingTask implements Runnable {

    final WebJsBridge owner;

    StopLoadingTask(WebJsBridge bridge) {
        owner = bridge;
    }

    @Override
    public void run() {
        WebView webView = owner.webView;
        if (webView != null) {
            webView.stopLoading();
        }
    }
}
