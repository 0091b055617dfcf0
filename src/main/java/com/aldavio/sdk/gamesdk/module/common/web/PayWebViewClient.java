/*
 * Routes navigation in a WebView used for payment pages. shouldOverrideUrlLoading checks each URL
 * against fixed prefixes and then either passes it to another app through an Intent, opens the
 * dialer or mail app, copies an ID to the clipboard, or loads it again in the same view. It always
 * returns true, so the WebView never follows a link by itself. Page start, finish and error events
 * go to an optional WebPageListener, and SSL errors stop the load.
 */
package com.aldavio.sdk.gamesdk.module.common.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sdk.core.base.config.net.NetConfig;
import app.sdk.core.common.util.Logger;
import sdk.core.base.module.util.StringCodec;
import app.device.info.DeviceUtils;

public class PayWebViewClient extends WebViewClient {

    /**
     * Decoded once at class load. shouldOverrideUrlLoading uses it both as a direct prefix and as
     * a text that intent URLs must contain.
     */
    private static final String externalUrlPrefix = StringCodec.decode("UEsDBBQACAgIAPWRqkwAAAAAAAAAAAAAAAABAAAAMEvMySxIrAQAUEsHCLekSGkIAAAABgAAAA==");
    /**
     * Decoded once at class load; URLs that start with it are loaded again with an extra Referer
     * header, but only when a launch intent exists for com.tencent.mm.
     */
    private static final String refererUrlPrefix = StringCodec.decode("UEsDBBQACAgIAFuPqkwAAAAAAAAAAAAAAAABAAAAMMsoKSkottLXL6/QK0nNK0is1EvOz9UHAFBLBwhqeNBMGAAAABYAAAA=");

    /**
     * May be null; each page callback checks it before forwarding.
     */
    private WebPageListener listener;
    private Context context;

    public PayWebViewClient(Context context, WebPageListener listener) {
        Logger.debug("APLIPAY = " + externalUrlPrefix);
        Logger.debug("WXH5 = " + refererUrlPrefix);
        this.listener = listener;
        this.context = context;
    }

    /**
     * 打开手Q
     */
    private void openQq(String qq) {
        // The intent starts as ACTION_SEND and is switched to ACTION_SENDTO before use, so only
        // SENDTO with the imto data URI takes effect.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        // The copy happens before the launch attempt, so the number stays on the clipboard even
        // when no app handles the intent.
        DeviceUtils.copyToClipboard(context, qq, "已复制QQ号码到剪贴版");
        sharingIntent.setAction(Intent.ACTION_SENDTO);
        sharingIntent.addCategory(Intent.CATEGORY_DEFAULT);
        sharingIntent.setData(Uri.parse("imto://qq"));
        // Any failure from startActivity, such as no matching activity, is caught here and shown
        // as a toast.
        try {
            context.startActivity(sharingIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "您的手机未安装手机QQ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 打开URL
     */
    private void openScheme(String url) {
        try {
            String scheme;
            Matcher matcher = Pattern.compile("scheme=(.*?);").matcher(url);
            scheme = matcher.find() ? matcher.group(1) : null;

            String packageName;
            // The same URL gives x.y here; without a package= part the value stays null.
            matcher = Pattern.compile("package=(.*?);").matcher(url);
            packageName = matcher.find() ? matcher.group(1) : null;

            Intent intent = new Intent(Intent.ACTION_VIEW);
            String appUrl;
            if (!TextUtils.isEmpty(scheme)) {
                appUrl = url.replaceFirst("intent", scheme);
            } else {
                appUrl = url;
            }
            intent.setData(Uri.parse(appUrl));
            // Tying the intent to the package makes canHandleIntent return false when that package
            // is missing, so the toast shows instead of another app opening.
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            if (WebJsBridge.canHandleIntent(context, intent)) {
                context.startActivity(intent);
            } else {
                Toast.makeText(context, "没有找到可用的应用", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the URL in any activity that handles ACTION_VIEW for it, and calls startActivity only
     * after canHandleIntent finds a match.
     */
    private void openExternal(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        if (WebJsBridge.canHandleIntent(context, intent)) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "没有找到可用的应用.", Toast.LENGTH_SHORT).show();
        }
    }

    public void copyToClipboard(Context context, String content) {
        // The content goes in as both the copied text and the third argument, where other callers
        // in this class pass a message string.
        DeviceUtils.copyToClipboard(context, content, content);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (null != listener) {
            listener.onPageFinished();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (null != listener) {
            listener.onPageStarted(url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (null != listener) {
            listener.onReceivedError(description);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // 证书校验失败时不继续加载
        handler.cancel();
    }

    /**
     * Always returns true, so plain web URLs reach the last branch and load through loadUrl.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        super.shouldOverrideUrlLoading(view, url);
        Logger.debug("shouldOverrideUrlLoading:" + url);

        // A null URL is swallowed with no action.
        if (url == null)
            return true;

        if (url.startsWith("weixin://")) {
            openExternal(url);
            Logger.debug("微信网页支付");
        } else if (url.startsWith(externalUrlPrefix)) {
            openExternal(url);
        } else if (url.startsWith("intent") && url.contains(externalUrlPrefix)) {
            openScheme(url);
        } else if (url.startsWith("tel:")) {
            Intent dialIntent = new Intent();
            dialIntent.setAction(Intent.ACTION_DIAL);
            dialIntent.setData(Uri.parse(url));
            try {
                context.startActivity(dialIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "没有找到可用的应用.", Toast.LENGTH_SHORT).show();
            }
        } else if (url.startsWith("qq:")) {
            // Strips the scheme, so qq:12345 passes 12345 to openQq.
            url = url.substring("qq:".length());
            openQq(url);
        } else if (url.startsWith("weixin:")) {
            Logger.debug("打开微信");
            url = url.substring("weixin:".length());
            // When no launch intent exists for the package, nothing happens and no toast is shown.
            if (DeviceUtils.hasLaunchIntent(context, "com.tencent.mm")) {
                DeviceUtils.launchPackage(context, "com.tencent.mm");
                DeviceUtils.copyToClipboard(context, url, "微信号已复制到粘贴板");
            }
        } else if (url.startsWith("mailto:")) {
            Intent intent;
            Uri uri = Uri.parse(url);
            intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "没有找到可用的应用.", Toast.LENGTH_SHORT).show();
            }
        } else if (url.startsWith(refererUrlPrefix)) {
            if (DeviceUtils.hasLaunchIntent(context, "com.tencent.mm")) {
                Map<String, String> extraHeaders = new HashMap<String, String>();
                // Prefixing with an empty string turns a null NetConfig.referer into the header
                // text null.
                extraHeaders.put("Referer", "" + NetConfig.referer);
                view.loadUrl(url, extraHeaders);
            } else {
                Toast.makeText(context, "未安装微信，无法打开", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Everything else, http and https included, loads in the same view with no extra
            // headers.
            view.loadUrl(url);
        }
        return true;
    }

}
