/*
 * Gives page script access to device, navigation, contact and payment helpers through
 * @JavascriptInterface methods. The WebView calls these methods on a background thread, so
 * anything that acts on the WebView is posted to the UI thread as GoBackTask, GoForwardTask or
 * StopLoadingTask, which read the public webView field. openQQ and openWechat combine copyText,
 * showToast and launchApp, while payWeixin parses a JSON argument, stores queryUrl and opens
 * payUrl in another app. PayWebViewClient also uses the static canHandleIntent to check that an
 * intent resolves before starting it.
 */
package com.aldavio.sdk.gamesdk.module.common.web;

import app.device.info.DeviceIdStore;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import sdk.prefs.game.GamePrefs;
import app.sdk.core.common.util.CipherUtils;
import app.device.info.DeviceUtils;

/**
 * WEBVIEW中，JAVASCRIPT的接口定义
 */
public class WebJsBridge {

    /**
     * Set by payWeixin from the JSON queryUrl field; it holds the last value received, or null
     * before any successful parse.
     */
    public String queryUrl;

    /**
     * Read by the posted navigation tasks on the UI thread.
     */
    public WebView webView;

    /**
     * The context for every intent, toast, clipboard and preference call; only getWebOrientation
     * checks it for null.
     */
    public Activity activity;

    public WebJsBridge(Activity activity, WebView webView) {
        this.webView = webView;
        this.activity = activity;
    }

    /**
     * 打印接口调用信息
     */
    private void logCall(String msg) {
        Log.w("webjs", "[WebviewJS接口调用]--->" + msg);
    }

    /**
     * 检查是否能识别，跳转的ACTION
     */
    public static boolean canHandleIntent(Context context, Intent intent) {
        // Resolves the intent against installed activities with no flags and returns true when at
        // least one matches; an empty list gives false.
        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> apps = manager.queryIntentActivities(intent, 0);
        return apps.size() > 0;
    }

    /**
     * 复制文本
     */
    @JavascriptInterface
    public void copyText(String text) {
        logCall("copyText");
        // 复制文本到粘贴板
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Null or empty text has already returned above; the stored text is trimmed, so " 123 "
        // becomes "123".
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("code", text.trim());
        cm.setPrimaryClip(clip);
    }

    /**
     * 停止加载WEBVIEW
     */
    @JavascriptInterface
    public void enClose() {
        logCall("enClose");
        // 回到主UI线程停止加载
        activity.runOnUiThread(new StopLoadingTask(this));
    }

    /**
     * 获取IMEI
     */
    @JavascriptInterface
    public String getDeviceIMEI() {
        logCall("getDeviceIMEI");
        return GamePrefs.getDeviceImei(activity);
    }

    /**
     * 获取MAC地址
     */
    @JavascriptInterface
    public String getMacAddress() {
        logCall("getMacAddress");
        return GamePrefs.getDeviceMac(activity);
    }

    /**
     * 获取设备ID
     */
    @JavascriptInterface
    public String getSdkDeviceID() {
        logCall("getSdkDeviceID");
        // Creates a new DeviceIdStore on every call and returns its device ID.
        return new DeviceIdStore(activity).getDeviceId();
    }

    /**
     * 获取SDK版本号
     */
    @JavascriptInterface
    public String getSdkVersion() {
        logCall("getSdkVersion");
        return "2.0.0";
    }

    /**
     * 获取屏幕方向
     */
    @JavascriptInterface
    public int getWebOrientation() {
        logCall("getWebOrientation");
        if (activity != null) {
            Configuration configuration = activity.getResources().getConfiguration();
            // Maps portrait to 0 and every other orientation value, including landscape and
            // undefined, to 1.
            return (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) ? 0 : 1;
        }
        // Without an activity the result is 1, the same value as landscape.
        return 1;
    }

    /**
     * 退后一步
     */
    @JavascriptInterface
    public void goBack() {
        logCall("goBack");
        // 回到主UI线程执行后退
        activity.runOnUiThread(new GoBackTask(this));
    }

    /**
     * 向前一步
     */
    @JavascriptInterface
    public void goForward() {
        logCall("goForward");
        // 回到主UI线程执行前进
        activity.runOnUiThread(new GoForwardTask(this));
    }

    /**
     * 安装APK
     */
    @JavascriptInterface
    public void installApp(String path) {
        logCall("installApp");
        DeviceUtils.openFilePath(activity, path);
    }

    /**
     * 判断是否安装APP
     */
    @JavascriptInterface
    public int isAppInstalled(String packageId) {
        logCall("isAppInstalled");
        // Returns 1 or 0 instead of a boolean, based on DeviceUtils.hasLaunchIntent for the
        // package.
        return DeviceUtils.hasLaunchIntent(activity, packageId) ? 1 : 0;
    }

    /**
     * 加入QQ群
     *
     * @param key 群key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     */
    @JavascriptInterface
    public boolean joinQQGroup(String key) {
        logCall("joinQQGroup");
        // The key is appended without encoding after an already percent-encoded query, so key abc
        // ends the URL with %26k%3Dabc.
        String url = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key;
        // No action is set, so only the data URI selects the handler, and startActivity throws
        // when none exists.
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        try {
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure shows this toast and falls through to return false.
            showToast("未安装手Q或安装的版本不支持");
        }
        return false;
    }

    /**
     * 打开APP
     */
    @JavascriptInterface
    public void launchApp(String packageId) {
        logCall("launchApp");
        DeviceUtils.launchPackage(activity, packageId);
    }

    /**
     * 打开邮件APP
     */
    @JavascriptInterface
    public void openMail(String mail) {
        logCall("openMail");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The address is appended to mailto: without encoding.
        intent.setData(Uri.parse("mailto:" + mail));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast("没有找到可用的应用.");
        }
    }

    /**
     * 打开电话APP
     */
    @JavascriptInterface
    public void openPhone(String phone) {
        logCall("openPhone");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        intent.setData(Uri.parse("tel:" + phone));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast("没有找到可用的应用.");
        }
    }

    /**
     * 打开手Q
     */
    @JavascriptInterface
    public void openQQ(String QQ) {
        logCall("openQQ");
        // Copy, toast and launch run in this order on the calling thread, and launchApp hands the
        // package to DeviceUtils.launchPackage.
        copyText(QQ);
        showToast("已复制QQ号码到剪贴板");
        launchApp("com.tencent.mobileqq");
    }

    /**
     * 打开微信
     */
    @JavascriptInterface
    public void openWechat(String wechat) {
        logCall("openWechat");
        copyText(wechat);
        showToast("已复制微信号码到剪贴板");
        launchApp("com.tencent.mm");
    }

    /**
     * 支付关闭
     */
    @JavascriptInterface
    public void payClose() {
        logCall("payClose");
    }

    /**
     * 支付失败
     */
    @JavascriptInterface
    public void payFail() {
        logCall("payFail");
    }

    /**
     * 支付查询
     */
    @JavascriptInterface
    public void payQuery(String query) {
        logCall("payQuery");
    }

    /**
     * 支付成功
     */
    @JavascriptInterface
    public void paySuccess() {
        logCall("paySuccess");
    }

    /**
     * 支付微信
     */
    @JavascriptInterface
    public void payWeixin(String callback) {
        // Expects a JSON object string with payUrl and queryUrl; getString throws JSONException
        // when either key is missing.
        logCall("payWeixin：" + callback);
        try {
            JSONObject res = new JSONObject(callback);
            final String payUrl = res.getString("payUrl");
            // queryUrl is stored even when payUrl is empty and the method returns early below.
            queryUrl = res.getString("queryUrl");

            logCall("payUrl:" + payUrl);
            logCall("queryUrl:" + queryUrl);

            if (TextUtils.isEmpty(payUrl)) {
                showToast("不支持的支付类型，请选择其他支付方式");
                return;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(payUrl));
            // The intent starts only when some activity resolves payUrl; otherwise a toast asks
            // for the client to be installed.
            if (canHandleIntent(activity, intent)) {
                activity.startActivity(intent);
            } else {
                showToast("请安装微信客户端");
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing key is only printed, and queryUrl keeps any value it
            // held before.
            e.printStackTrace();
        }
    }

    /**
     * 弹出TOAST提示
     */
    @JavascriptInterface
    public void showToast(final String msg) {
        logCall("showToast");
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

}
