/*
 * Plain stand-in for the channel's sign-in and billing SDK (com.dorrivan.integrate), not the real SDK:
 * only the members the project calls. It has no UI: sign-in signs in the device's channel user
 * (made on first sign-in) and issues a fresh token "<channel user id>.<random hex>" for it;
 * switchAccount signs in a new channel user. Pay answers unpaid (payFail) unless a test calls
 * setPayResult(true). Role data it accepts is kept for getSubmittedData().
 */
package com.dorrivan.integrate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.callback.GameExitCallBack;
import com.dorrivan.integrate.callback.GameInitCallBack;
import com.dorrivan.integrate.callback.GameLoginCallBack;
import com.dorrivan.integrate.callback.GameNewPayCallBack;
import com.dorrivan.integrate.callback.GameSetDataBack;
import com.dorrivan.integrate.callback.SDKSwitchCallBack;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DYBSDK {
    private static final SecureRandom random = new SecureRandom();

    private static boolean initialized;
    /** the channel user of this device, made on first sign-in */
    private static String userId;
    /** the token of the signed-in user, null when nobody is signed in */
    private static String token;
    private static SDKSwitchCallBack switchCallBack;
    private static boolean payResult;
    private static PayParams lastPayParams;
    private static final List<SubmitExtraDataParams> submittedData = new ArrayList<>();
    private static final List<String> events = new ArrayList<>();

    public static void initSDK(Activity activity, GameInitCallBack callBack) {
        events.add("initSDK");
        if (activity == null) {
            callBack.initFail();
            return;
        }
        initialized = true;
        callBack.initSuccess();
    }

    public static void login(Activity activity, String ext, GameLoginCallBack callBack) {
        events.add("login");
        if (!initialized) {
            callBack.loginFail();
            return;
        }
        if (userId == null) {
            userId = newUserId();
        }
        callBack.loginSuccess(new LoginResult(signIn()));
    }

    public static void switchAccount(Activity activity, GameLoginCallBack callBack) {
        events.add("switchAccount");
        if (!initialized) {
            callBack.loginFail();
            return;
        }
        userId = newUserId();
        callBack.loginSuccess(new LoginResult(signIn()));
    }

    public static void switchListener(Activity activity, SDKSwitchCallBack callBack) {
        switchCallBack = callBack;
    }

    /**
     * For tests: the player changes account inside the channel's own UI. The signed-in user is
     * signed out and the listener given to switchListener hears doSwitch.
     */
    public static void switchInChannel() {
        token = null;
        userId = newUserId();
        if (switchCallBack != null) {
            switchCallBack.doSwitch();
        }
    }

    public static void startPay(Activity activity, PayParams payParams, GameNewPayCallBack callBack) {
        events.add("startPay");
        lastPayParams = payParams;
        if (token == null || !payResult) {
            callBack.payFail();
            return;
        }
        callBack.payTransactionId("dyb" + randomHex(12));
        callBack.paySuccess();
    }

    /** For tests: whether the player completes the next payments (unpaid by default). */
    public static void setPayResult(boolean paid) {
        payResult = paid;
    }

    public static PayParams getLastPayParams() {
        return lastPayParams;
    }

    public static void setData(Activity activity, SubmitExtraDataParams params, GameSetDataBack callBack) {
        if (token == null) {
            callBack.setDataFail();
            return;
        }
        submittedData.add(params);
        callBack.setDataSuccess();
    }

    public static List<SubmitExtraDataParams> getSubmittedData() {
        return Collections.unmodifiableList(submittedData);
    }

    public static void exit(Activity activity, GameExitCallBack callBack) {
        events.add("exit");
        callBack.didExit();
    }

    public static void onBackPressed() {
        events.add("onBackPressed");
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        events.add("onRequestPermissionsResult");
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        events.add("onActivityResult");
    }

    public static void onNewIntent(Intent intent) {
        events.add("onNewIntent");
    }

    public static void onCreate(Bundle savedInstanceState) {
        events.add("onCreate");
    }

    public static void onStart() {
        events.add("onStart");
    }

    public static void onRestart() {
        events.add("onRestart");
    }

    public static void onResume() {
        events.add("onResume");
    }

    public static void onPause() {
        events.add("onPause");
    }

    public static void onStop() {
        events.add("onStop");
    }

    public static void onDestroy() {
        events.add("onDestroy");
    }

    /** The calls the SDK received, in order (initSDK, login, onResume, ...). */
    public static List<String> getEvents() {
        return Collections.unmodifiableList(events);
    }

    private static String signIn() {
        token = userId + "." + randomHex(16);
        return token;
    }

    private static String newUserId() {
        return "dyb" + randomHex(6);
    }

    private static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
