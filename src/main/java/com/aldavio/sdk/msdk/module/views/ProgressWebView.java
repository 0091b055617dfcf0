/*
 * A WebView that both constructors configure in the same way. The default WebViewClient keeps
 * links loading inside the view, and a chrome client forwards page titles to one registered
 * OnReceivedTitleListener. Settings make the background transparent, turn on app cache and
 * JavaScript, and turn off zoom. Page script gets an androidUtils object whose OpenUrl hands a URL
 * to BrowserUtils.openUrl and whose closeView calls the listener's onClose. Because the setup is
 * copied in both constructors, any change must be made in both.
 */
package com.aldavio.sdk.msdk.module.views;

import sdk.core.base.common.utils.BrowserUtils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 可回调网页标题、并向页面提供 androidUtils 接口的 WebView
 */
public class ProgressWebView extends WebView {

    /**
     * A single listener, replaced by each setOnReceivedTitleListener call, that receives both page
     * titles and close requests from the page.
     */
    private OnReceivedTitleListener titleListener;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A plain WebViewClient makes clicked links load in this view instead of being handed to
        // another app.
        this.setWebViewClient(new WebViewClient());
        this.setWebChromeClient(new TitleChromeClient());
        this.setBackgroundColor(Color.TRANSPARENT);
        getSettings().setAppCacheMaxSize(5 * 1024 * 1024);// 设置缓冲大小，我设的是5MB
        // The cache path comes from the application context, so it is the same directory whichever
        // Activity context is passed.
        String cacheDirPath = context.getApplicationContext().getCacheDir().getAbsolutePath();
        getSettings().setAppCachePath(cacheDirPath);
        getSettings().setAllowFileAccess(true);
        getSettings().setAppCacheEnabled(true);
        getSettings().setBuiltInZoomControls(false);
        getSettings().setSupportZoom(false);
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);
        // Cache size limit, then file access, layout, zoom and JavaScript settings follow.
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        getSettings().setJavaScriptEnabled(true);
        String ua = getSettings().getUserAgentString();
        // replace changes every occurrence, so for example "Linux; Android 10" becomes "Linux;
        // androidWebView 10" in the agent pages receive.
        getSettings().setUserAgentString(ua.replace("Android", "androidWebView"));
        // Page script reaches this as window.androidUtils, and only methods annotated with
        // @JavascriptInterface are callable from it.
        addJavascriptInterface(new JsBridge(), "androidUtils");
    }

    public ProgressWebView(Context context) {
        super(context);
        this.setWebViewClient(new WebViewClient());
        this.setWebChromeClient(new TitleChromeClient());
        this.setBackgroundColor(Color.TRANSPARENT);
        // Same settings as the attribute constructor, repeated for code-created instances.
        getSettings().setAppCacheMaxSize(5 * 1024 * 1024);// 设置缓冲大小，5MB
        String cacheDirPath = context.getApplicationContext().getCacheDir().getAbsolutePath();
        getSettings().setAppCachePath(cacheDirPath);
        getSettings().setAllowFileAccess(true);
        getSettings().setAppCacheEnabled(true);
        getSettings().setBuiltInZoomControls(false);
        getSettings().setSupportZoom(false);
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        getSettings().setJavaScriptEnabled(true);

        String ua = getSettings().getUserAgentString();
        getSettings().setUserAgentString(ua.replace("Android", "androidWebView"));
        addJavascriptInterface(new JsBridge(), "androidUtils");
    }

    public class JsBridge {

        @JavascriptInterface
        public void OpenUrl(String url) {
            Log.i("ftgame m web", " web open url by browser:" + url);
            BrowserUtils.openUrl(getContext(), url);
        }

        @JavascriptInterface
        public void closeView() {
            Log.i("ftgame m web", "onClose ");
            titleListener.onClose();
        }
    }

    public class TitleChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Titles are forwarded only while a listener is registered; with none they are
            // dropped.
            super.onReceivedTitle(view, title);
            if (titleListener != null) {
                titleListener.onTitleReceived(title);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface OnReceivedTitleListener {
        void onTitleReceived(String title);

        void onClose();
    }

    /**
     * Passing null stops title forwarding, because onReceivedTitle checks for it.
     */
    public void setOnReceivedTitleListener(OnReceivedTitleListener listener) {
        this.titleListener = listener;
    }
}
