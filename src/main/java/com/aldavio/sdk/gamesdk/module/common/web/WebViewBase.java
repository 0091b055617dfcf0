/*
 * WebView subclass that applies one fixed set of settings in every constructor: JavaScript, file
 * access, DOM storage, database and app cache on, HTTP cache off, scrollbars hidden and focus
 * requested. Several settings are set by method name through ReflectUtils rather than called
 * directly. The hardwareAccelerated flag is checked in onDraw, which switches the view to a
 * software layer when the flag is false and the canvas is accelerated.
 * setEnableHardwareAccelerated clears that layer again when acceleration is turned back on.
 */
package com.aldavio.sdk.gamesdk.module.common.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import sdk.core.base.module.util.ReflectUtils;

public class WebViewBase extends WebView {

    /**
     * Defaults to true, so onDraw changes nothing until setEnableHardwareAccelerated(false) is
     * called.
     */
    private boolean hardwareAccelerated = true;

    public WebViewBase(Context context) {
        super(context);
        // Only this constructor tags the view with WebView.class; views inflated from XML get no
        // tag.
        setTag(WebView.class);
        initSettings();
    }

    public WebViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public WebViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSettings();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        // A scale of 0 lets the WebView pick its default initial zoom.
        setInitialScale(0);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        requestFocusFromTouch();
        requestFocus();
        setFocusable(true);
        WebSettings webSettings = getSettings();

        webSettings.setDefaultTextEncodingName("utf-8");                // 编码
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);     // 自动打开窗口
        webSettings.setNeedInitialFocus(true);
        webSettings.setSaveFormData(false);                        // 不保存表单数据
        webSettings.setSavePassword(false);
        // Set by name through ReflectUtils instead of a direct call, like the storage and cache
        // settings below.
        ReflectUtils.invoke(webSettings, "setPluginsEnabled", new Object[]{true});
        webSettings.setBuiltInZoomControls(false);                      // 禁止内置缩放模式
        webSettings.setSupportZoom(true);                              // 支持缩放
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE skips the HTTP cache on every load, while the database and app cache
        // enabled below still store page data.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);   // 不使用缓存
        webSettings.setAllowFileAccess(true);
        //HTML5(提供web端的存储功能)设置，同时进行缓存和数据库设置
        ReflectUtils.invoke(webSettings, "setDomStorageEnabled", new Object[]{Boolean.TRUE});
        // The SDK checks limit these two calls to API 10 and below and API 15 and below, with a
        // page cache capacity of 20.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ReflectUtils.invoke(webSettings, "setNavDump", new Object[]{Boolean.TRUE});
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            ReflectUtils.invoke(webSettings, "setPageCacheCapacity", new Object[]{Integer.valueOf(20)});
        }
        ReflectUtils.invoke(webSettings, "setDatabaseEnabled", new Object[]{Boolean.TRUE});
        // A directory named database in the app's private storage, which getDir creates if it is
        // missing.
        ReflectUtils.invoke(webSettings, "setDatabasePath", new Object[]{getDataBasePath()});
        // 1024 * 1024 * 8 = 8,388,608 bytes (8 MiB), boxed as a Long to match a long parameter.
        ReflectUtils.invoke(webSettings, "setAppCacheMaxSize", new Object[]{Long.valueOf(1024L * 1024L * 8L)});
        ReflectUtils.invoke(webSettings, "setAppCacheEnabled", new Object[]{Boolean.TRUE});
        ReflectUtils.invoke(webSettings, "setAppCachePath", new Object[]{getAppCachePath()});
        // Set last, after the focus requests above, so those requests do not reach this listener.
        setOnFocusChangeListener(new WebViewFocusListener(WebViewBase.this));
    }

    /**
     * 画布启用了硬件加速时，改用软件层渲染
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void useSoftwareLayer(Canvas canvas) {
        // The version check guards isHardwareAccelerated, which exists only from API 11; on a
        // canvas without acceleration the layer type stays as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && canvas.isHardwareAccelerated()) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * 应用缓存路径
     */
    private String getAppCachePath() {
        return getContext().getApplicationContext().getCacheDir().getAbsolutePath();
    }

    /**
     * 数据库缓存路径
     */
    private String getDataBasePath() {
        return getContext().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
    }

    /**
     * 未启用硬件加速时，绘制前改用软件层
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onDraw(Canvas canvas) {
        // Runs on every draw while acceleration is off and calls setLayerType again each time the
        // canvas is accelerated.
        if (!hardwareAccelerated) {
            //WebView关硬件加速
            useSoftwareLayer(canvas);
        }
        super.onDraw(canvas);
    }

    /**
     * 设置是否硬件加速
     */
    public void setEnableHardwareAccelerated(boolean enable) {
        // An unchanged value returns early, so repeated calls do not reset the layer type.
        if (hardwareAccelerated == enable) {
            return;
        }
        hardwareAccelerated = enable;
        // Turning acceleration off only records the flag, and the next onDraw makes the switch to
        // software.
        if (enable) {
            // onDraw may have switched to a software layer while acceleration was off
            setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }

}
