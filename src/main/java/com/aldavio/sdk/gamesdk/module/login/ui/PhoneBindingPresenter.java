/*
 * Presenter for the phone binding page. It reads the phone and code fields, checks them, and sends
 * either the bind request or a code request through ApiClient. PhoneBindingCallback and
 * SendCodeViewCallback report back through its context field and its close method.
 */
package com.aldavio.sdk.gamesdk.module.login.ui;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import app.sdk.core.common.util.ToastUtils;
import app.device.info.DeviceUtils;
import app.net.ApiClient;
import com.aldavio.sdk.gamesdk.module.login.LoginDialog;

/**
 * Drives the phone binding page. Each check shows a toast and stops at the first failing field.
 */
public class PhoneBindingPresenter {

    /**
     * Read by the callbacks to show their toasts.
     */
    Context context;
    /**
     * Kept so that close can dismiss the dialog after a successful bind.
     */
    LoginDialog dialog;
    private ApiClient api;

    public PhoneBindingPresenter(Context context, LoginDialog dialog, ApiClient api) {
        this.context = context;
        this.dialog = dialog;
        this.api = api;
    }

    /**
     * Called by PhoneBindingCallback once binding succeeds.
     */
    public void close() {
        dialog.dismiss();
    }

    /**
     * Checks run in this order: phone present, phone format, code present. An empty number is
     * reported before a malformed one.
     */
    public void submitPhoneBinding(EditText etPhone, EditText etSmsCode) {
        // Both fields are read before any check, so the values sent are the ones present at the
        // time of the click.
        String phoneNum = etPhone.getText().toString();
        String smsCode = etSmsCode.getText().toString();
        if (phoneNum.equals("")||""==phoneNum){
            ToastUtils.showToast(context,"请输入您的手机号码");
            return;
        }
        // Format is only checked once the field is known to be non-empty.
        if (!DeviceUtils.isValidPhoneNumber(phoneNum)){
            ToastUtils.showToast(context,"请输入正确的手机号码");
            return;
        }
        if (smsCode.equals("")||""==smsCode){
            ToastUtils.showToast(context, "请输入短信验证码");
            return ;
        }
        // The trailing true is passed to bindMobile as given, together with the new
        // PhoneBindingCallback.
        api.bindMobile(phoneNum, smsCode, new PhoneBindingCallback(this),true);
    }

    /**
     * No request is sent unless the number passes isValidPhoneNumber. "2" is the code type string
     * this page uses.
     */
    public void sendSmsCode(EditText etPhone, TextView tvSendCode) {
        String phoneNum = etPhone.getText().toString();
        if (phoneNum.equals("")||""==phoneNum){
            ToastUtils.showToast(context,"请输入您的手机号码");
            return;
        }
        if (!DeviceUtils.isValidPhoneNumber(phoneNum)){
            ToastUtils.showToast(context,"请输入正确的手机号码");
            return;
        }
        // The TextView is handed to SendCodeViewCallback along with this presenter, so the
        // callback can act on the send button when the reply arrives.
        api.requestVerifyCode(phoneNum, "2", new SendCodeViewCallback(this, tvSendCode));
    }


}
