package com.aldavio.sdk.gamesdk.module.common.web;

/**
 * 网页加载过程的回调, 由PayWebViewClient和WebChromeClientImpl通知
 */
public interface WebPageListener {

    /**
     * 开始加载页面
     */
    void onPageStarted(String url);

    /**
     * 页面加载完成
     */
    void onPageFinished();

    /**
     * 加载进度
     */
    void onProgress(int progress);

    /**
     * 加载出错, 参数为错误描述
     */
    void onReceivedError(String description);
}
