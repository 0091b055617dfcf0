/*
 * Presenter for the password reset page. It reads the phone, password and code fields, checks them
 * in order and stops with a toast at the first failure, then sends the request through ApiClient.
 * Replies go to FindPasswordCallback and PasswordSendCodeCallback, which reach back through the
 * context field. A single boolean drives the masking toggle, so the toggle's state lives only in
 * this presenter.
 */
package com.aldavio.sdk.gamesdk.module.login.ui;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.sdk.core.common.util.ResourceUtils;
import app.sdk.core.common.util.ToastUtils;
import app.device.info.DeviceUtils;
import app.net.ApiClient;
import com.aldavio.sdk.gamesdk.module.login.LoginDialog;

/**
 * Drives the page that sets a password from an SMS code. It keeps no reference to the LoginDialog
 * it is given.
 */
public class FindPasswordPresenter {

    /**
     * Package-visible so the callbacks can show toasts and write preferences with it.
     */
    Context context;
    /**
     * Every network call on this page goes through this client.
     */
    private ApiClient api;
    /**
     * While true, the next toggle shows the password as plain text.
     */
    private boolean isShowPwd = true;

    public FindPasswordPresenter(Context context, LoginDialog loginDialog, ApiClient api) {
        this.context = context;
        this.api = api;
    }

    /**
     * Checks run in this order: phone, phone format, password, code. The password is only checked
     * for being non-empty.
     */
    public void submitNewPassword(EditText etPhone, EditText etPwd, EditText etCode) {
        // All three fields are read once, up front, so later edits do not change what this call
        // sends.
        String account = etPhone.getText().toString();
        String pswd = etPwd.getText().toString();
        String smsCode = etCode.getText().toString();
        // An empty number is reported here, before the format check. That way a blank field gets
        // the "enter your number" toast rather than the format toast.
        if (account.equals("")||""==account){
            ToastUtils.showToast(context,"请输入您的手机号码");
            return;
        }
        // Only a number that passes isValidPhoneNumber moves on to the password and code checks.
        if (!DeviceUtils.isValidPhoneNumber(account)){
            ToastUtils.showToast(context,"请输入正确的手机号码");
            return;
        }
        if (pswd.equals("")||""==pswd){
            ToastUtils.showToast(context, "请输入密码");
            return ;
        }
        if (smsCode.equals("")||""==smsCode){
            ToastUtils.showToast(context, "请输入短信验证码");
            return ;
        }
        // The plain password is also handed to the callback.
        api.setPasswordByVerifyCode(account, smsCode, pswd, new FindPasswordCallback(this,pswd));
    }

    /**
     * Runs the same two phone checks as submit, then hands the number and the TextView to
     * requestVerifyCode through PasswordSendCodeCallback.
     */
    public void sendSmsCode(EditText etPhone, TextView tvSendCode) {
        String accont = etPhone.getText().toString();
        if (accont.equals("")||""==accont){
            ToastUtils.showToast(context,"请输入您的手机号码");
            return;
        }
        if (!DeviceUtils.isValidPhoneNumber(accont)){
            ToastUtils.showToast(context,"请输入正确的手机号码");
            return;
        }
        // The type string "3" differs from the "1" and "2" used by the other pages.
        api.requestVerifyCode(accont, "3", new PasswordSendCodeCallback(this, tvSendCode));
    }

    /**
     * Swaps between plain and masked text with the matching eye icon, then flips the flag.
     */
    public void togglePasswordVisibility(ImageView imageView, EditText editText) {
        int resId;
        // The flag starts true, so the first tap shows plain text with the open eye and the second
        // tap masks it again with the closed eye.
        if (isShowPwd) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            resId = ResourceUtils.getResourceId("sim_open_eye_icon", "drawable", context);
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            resId = ResourceUtils.getResourceId("sim_close_eye_icon", "drawable", context);
        }
        // The icon id is looked up by drawable name through ResourceUtils on every tap.
        imageView.setImageResource(resId);
        // Flipping last keeps flag and view in step. After a tap that unmasked, the flag is false,
        // so the next tap masks.
        isShowPwd = !isShowPwd;
    }
}
