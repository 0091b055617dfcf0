/*
 * A themed dialog that shows the page set by setUrl in a ProgressWebView inflated from a layout
 * looked up by name. The URL must be set before onCreate runs; if it is empty, the WebView is
 * never looked up or loaded. Page downloads go to NoticeDownloadListener and title and close
 * events go to NoticeTitleListener, both built with this dialog. The back key first walks back
 * through the WebView history and only closes the dialog when there is no history left.
 */
package com.aldavio.sdk.msdk.module.views;

import app.sdk.core.common.util.Logger;
import app.sdk.core.common.util.ResourceUtils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class NoticeDialog extends Dialog {
    private String url;
    private ProgressWebView webView;
    /**
     * Kept apart from getContext() and used for every resource-by-name lookup.
     */
    private Context context = null;

    NoticeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public NoticeDialog(Context context, final boolean isLandscape) {
        // The theme is the style resource named sim_Mdialog, resolved against the context's own
        // package.
        this(context, ResourceUtils.getResourceId("sim_Mdialog", "style", context.getPackageName(), context));
        this.context = context;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void onBackPressed() {
        // webView stays null when no URL was set, so the null check keeps the back key working in
        // that case.
        if(webView != null){
            if(webView.canGoBack()){
                webView.goBack();
                return;
            }
        }
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setAttributes(getWindow().getAttributes());
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(ResourceUtils.getResourceId("sim_notice_dialog", "layout", context.getPackageName(), context), null);

        // TextUtils.isEmpty is true for both null and "", so either value skips the WebView setup
        // entirely.
        if (!TextUtils.isEmpty(url)) {
            webView = view.findViewById(ResourceUtils.getResourceId("sim_webview_notice", "id", context.getPackageName(), context));

            NoticeDownloadListener downloadListener = new NoticeDownloadListener(this);
            webView.setDownloadListener(downloadListener);

            Logger.debug("SDKNoticeDialog mUrl：" + url);
            webView.loadUrl(url);
            // The title listener is attached after loadUrl starts, and page titles arrive through
            // it asynchronously.
            webView.setOnReceivedTitleListener(new NoticeTitleListener(this));
        }

        // FILL_PARENT has the same value as MATCH_PARENT, so the inflated view fills the dialog
        // window.
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
    }

    // 不显示标题
    @Override
    public void setTitle(CharSequence title) {
    }
}
