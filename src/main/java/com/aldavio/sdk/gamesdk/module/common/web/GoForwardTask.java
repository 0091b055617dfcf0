/*
 * Runnable that WebJsBridge.goForward posts to the UI thread; it moves the bridge's WebView
 * forward one history entry, and only when one exists.
 */
package com.aldavio.sdk.gamesdk.module.common.web;

class GoForwardTask implements Runnable {

    final WebJsBridge owner;

    GoForwardTask(WebJsBridge bridge) {
        owner = bridge;
    }

    @Override
    public void run() {
        if (owner.webView.canGoForward()) {
            owner.webView.goForward();
        }
    }
}
