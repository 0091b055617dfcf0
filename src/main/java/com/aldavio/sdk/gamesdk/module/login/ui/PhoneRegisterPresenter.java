/*
 * Drives the phone registration page: it checks phone, password, SMS code and agreement in turn,
 * then sends the registration request, whose callback logs the new account in. sendSmsCode applies
 * the same two phone checks before asking for a code, and its callback starts the send button's
 * countdown. Page switches go to the login dialog.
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

public class PhoneRegisterPresenter {

    Context context;
    /**
     * Read by PhoneRegisterCallback to finish the login; context is read by both callbacks for
     * their toasts.
     */
    LoginDialog dialog;
    private ApiClient api;
    /**
     * True means the next togglePasswordVisibility call shows the password in plain text.
     */
    private boolean isShowPwd = true;

    public PhoneRegisterPresenter(Context context, LoginDialog dialog, ApiClient api) {
        this.context = context;
        this.dialog = dialog;
        this.api = api;
    }

    /**
     * 从手机注册页面转到账号注册页面
     */
    public void showRegisterPage() {
        dialog.showRegisterPage();
    }

    public void submitRegister(EditText etPhone, EditText etPwd, EditText etCode, boolean agree) {
        String phone = etPhone.getText().toString();
        String pswd = etPwd.getText().toString();
        String smsCode = etCode.getText().toString();
        // Checks run in a fixed order and the first failure shows its toast and returns, so an
        // empty phone gives only the phone prompt even when every other field is empty too.
        if (phone.equals("") || "" == phone) {
            ToastUtils.showToast(context, "请输入您的手机号码");
            return;
        }
        if (!DeviceUtils.isValidPhoneNumber(phone)) {
            ToastUtils.showToast(context, "请输入正确的手机号码");
            return;
        }
        if (pswd.equals("") || "" == pswd) {
            ToastUtils.showToast(context, "请输入密码");
            return;
        }
        if (smsCode.equals("") || "" == smsCode) {
            ToastUtils.showToast(context, "请输入短信验证码");
            return;
        }
        if (!agree) {
            ToastUtils.showToast(context, "请阅读《示例平台》用户协议后勾选同意");
            return;
        }
        // The password goes both into the request and into the callback, which passes it to the
        // dialog with the returned account name.
        api.registerByVerifyCode(phone, smsCode, pswd, new PhoneRegisterCallback(this, pswd));
    }

    public void sendSmsCode(EditText etPhone, TextView tvSendCode) {
        String account = etPhone.getText().toString();
        // No request is sent, and so no countdown starts, unless the phone passes both checks.
        if (account.equals("") || "" == account) {
            ToastUtils.showToast(context, "请输入您的手机号码");
            return;
        }
        if (!DeviceUtils.isValidPhoneNumber(account)) {
            ToastUtils.showToast(context, "请输入正确的手机号码");
            return;
        }
        // The type string "1" differs from "2" in PhoneBindingPresenter and "3" in
        // FindPasswordPresenter.
        api.requestVerifyCode(account, "1", new PhoneSendCodeCallback(this, tvSendCode));
    }

    public void togglePasswordVisibility(ImageView imageView, EditText editText) {
        int resId;
        // Each presenter has its own flag, so this page's eye state is independent of the login
        // page's.
        if (isShowPwd) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            resId = ResourceUtils.getResourceId("sim_open_eye_icon", "drawable", context);
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            resId = ResourceUtils.getResourceId("sim_close_eye_icon", "drawable", context);
        }
        imageView.setImageResource(resId);
        isShowPwd = !isShowPwd;
        editText.setSelection(editText.getText().toString().length());
    }

    /**
     * 显示登录页面
     */
    public void showLoginPage() {
        dialog.showLoginPage();
    }

}
