/*
 * Runnable that WebJsBridge.goBack posts to the UI thread; it steps the bridge's WebView back one
 * history entry, and only when one exists.
 */
package com.aldavio.sdk.gamesdk.module.common.web;

/**
 * 回到主UI线程执行后退操作
 */
class GoBackTask implements Runnable {

    final WebJsBridge owner;

    GoBackTask(WebJsBridge bridge) {
        owner = bridge;
    }

    @Override
    public void run() {
        if (owner.webView.canGoBack()) {
            owner.webView.goBack();
        }
    }
}
