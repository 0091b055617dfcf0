/*
 * Presenter for the quick register page. It fetches a suggested account into the fields, checks
 * and submits the account, password and agreement flag, and toggles password masking. It also
 * switches the dialog to the login page or the phone register page. QuickAccountCallback and
 * QuickRegisterCallback read its context and dialog fields.
 */
package com.aldavio.sdk.gamesdk.module.login.ui;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import app.sdk.core.common.util.ResourceUtils;
import app.sdk.core.common.util.ToastUtils;
import app.net.ApiClient;
import com.aldavio.sdk.gamesdk.module.login.LoginDialog;

/**
 * Drives the quick register page. Registering also requires the agreement box to be ticked.
 */
public class QuickRegisterPresenter {

    /**
     * Read by both callbacks to show their toasts.
     */
    Context context;
    /**
     * Used for page switching, and by QuickRegisterCallback to report a successful login.
     */
    LoginDialog dialog;
    private ApiClient api;
    /**
     * While true, the next toggle shows the password as plain text.
     */
    private boolean isShowPwd = true;

    /**
     * Only stores its arguments and sends no request.
     */
    public QuickRegisterPresenter(Context context, LoginDialog dialog, ApiClient api) {
        this.context = context;
        this.dialog = dialog;
        this.api = api;


    }

    /**
     * Returns to the main login page instead of dismissing.
     */
    public void showLoginPage() {
        dialog.showLoginPage();
    }

    /**
     * Nothing is checked here. The callback receives the fields to fill once the user info
     * arrives.
     */
    public void fillQuickAccount(EditText tvAccount, EditText tvPwd, ImageView eyeIcon) {
        // The fields are filled asynchronously once the reply arrives, so their contents may
        // change after this returns.
        api.fetchQuickAccount(new QuickAccountCallback(this, tvAccount, tvPwd, eyeIcon));
    }

    /**
     * Agreement is checked last, so a missing account or password is reported first.
     */
    public void submitRegister(EditText etAccount, EditText etPwd, boolean agree) {
        // Both fields are read before any check, so the values sent match what was on screen at
        // the click.
        String account = etAccount.getText().toString();
        String pswd = etPwd.getText().toString();
        // An empty account is reported before an empty password.
        if (account.equals("")||""==account){
            ToastUtils.showToast(context,"请输入您的账号");
            return;
        }
        if (pswd.equals("")||""==pswd){
            ToastUtils.showToast(context, "请输入您的密码");
            return ;
        }
        // agree comes from the caller. RegisterClickListener passes the view's agreed flag here.
        if (!agree){
            ToastUtils.showToast(context, "请阅读《示例平台》用户协议后勾选同意");
            return;
        }
        // Both the account and the password go to the callback.
        api.registerByPassword(account, pswd, new QuickRegisterCallback(this, pswd, account));
    }

    public void togglePasswordVisibility(ImageView imageView, EditText editText) {
        int resId;
        // The flag starts true, so the first tap shows plain text with the open eye, and the
        // second tap masks it with the closed eye.
        if (isShowPwd) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            resId = ResourceUtils.getResourceId("sim_open_eye_icon", "drawable", context);
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            resId = ResourceUtils.getResourceId("sim_close_eye_icon", "drawable", context);
        }
        imageView.setImageResource(resId);
        // Flipped after the view changes, so the next tap always does the opposite of this one.
        isShowPwd = !isShowPwd;
    }

    /**
     * 显示手机号注册页面
     */
    public void showPhoneRegisterPage() {
        // Hands page switching to the dialog, like showLoginPage.
        dialog.showPhoneRegisterPage();
    }
}
