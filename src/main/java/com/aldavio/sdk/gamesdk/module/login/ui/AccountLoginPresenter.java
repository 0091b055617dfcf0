/*
 * Drives the account login page: it checks the typed account and password, sends the login
 * request, and passes page switches to the login dialog. The saved-account dropdown is built from
 * AccountStore on the first toggle and reused after that, and AccountItemClickListener fills the
 * form from its rows. Each instance keeps its own password-visibility flag and click timestamp.
 */
package com.aldavio.sdk.gamesdk.module.login.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import app.sdk.core.common.util.AccountStore;
import app.sdk.core.common.util.ResourceUtils;
import app.sdk.core.common.util.ToastUtils;
import sdk.prefs.user.UserInfo;
import app.net.ApiClient;
import com.aldavio.sdk.gamesdk.module.login.LoginDialog;
import com.aldavio.sdk.gamesdk.module.login.adapter.AccountListAdapter;

public class AccountLoginPresenter {

    /**
     * Time in ms of the last dropdown tap seen by isFastClick; it starts at 0, so the first tap
     * always passes.
     */
    protected long mLastClickTime = 0;
    Context context;
    LoginDialog loginDialog;
    private ApiClient api;
    /**
     * True means the next togglePasswordVisibility call shows the password in plain text.
     */
    private boolean isShowPwd = true;
    /**
     * Shared with AccountItemClickListener, which reads rows and dismisses the popup; both stay
     * null until the first toggle.
     */
    List<UserInfo> listInfo;
    PopupWindow popWindow;
    private AccountListAdapter mAdapter;

    public AccountLoginPresenter(Context context, LoginDialog loginDialog, ApiClient api) {
        this.context = context;
        this.loginDialog = loginDialog;
        this.api = api;
    }

    public void showRegisterPage() {
        loginDialog.showRegisterPage();
    }


    public void submitAccountLogin(EditText etAccount, EditText etPwd) {
        String account = etAccount.getText().toString();
        String pswd = etPwd.getText().toString();
        // An empty account or password stops with a toast before any request; the password is also
        // handed to the callback so the dialog receives it on success.
        if (account.equals("")||""==account){
            ToastUtils.showToast(context,"请输入您的账号");
            return;
        }
        if (pswd.equals("")||""==pswd){
            ToastUtils.showToast(context, "请输入您的密码");
            return ;
        }
        api.loginByPassword(account, pswd, new AccountLoginCallback(this, pswd),true);
    }

    public void toggleAccountPopup(EditText tvAccount, EditText tvPwd, LinearLayout llAccount) {
        if (isFastClick()){
            return;
        }
        // The first toggle builds the popup and reads the saved accounts once; later toggles reuse
        // it, so accounts saved afterwards are not listed for this presenter.
        if (popWindow == null) {
            buildAccountPopup(tvAccount, tvPwd,  llAccount);
            if (!popWindow.isShowing()) {
                popWindow.showAsDropDown(llAccount);
            } else {
                popWindow.dismiss();
            }
        } else {
            if (!popWindow.isShowing()) {
                popWindow.showAsDropDown(llAccount);
            } else {
                popWindow.dismiss();
            }
        }
    }

    private void buildAccountPopup(TextView tvAccount, TextView tvPwd, LinearLayout llAccount) {
        AccountStore store = new AccountStore(context);
        listInfo = store.getAccounts(context);

        ListView listView = new ListView(context);
        listView.setCacheColorHint(Color.WHITE);
        listView.setFocusable(false);
        listView.setDivider(null);
        listView.setBackgroundResource(ResourceUtils.getResourceId("sim_bg_pop", "drawable", context));
        listView.setOnItemClickListener(new AccountItemClickListener(this, tvAccount, tvPwd));
        // The popup matches llAccount's width; the BitmapDrawable background together with
        // outside-touchable lets taps outside the list dismiss it.
        popWindow = new PopupWindow(listView, llAccount.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        mAdapter = new AccountListAdapter(context, listInfo);
        listView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

    }

    public void togglePasswordVisibility(ImageView imageView, EditText editText) {
        int resId;
        // On the first call isShowPwd is true, so the text is shown plainly with the open-eye icon
        // and the flag flips to false; the next call masks it again.
        if (isShowPwd) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            resId = ResourceUtils.getResourceId("sim_open_eye_icon", "drawable", context);
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            resId = ResourceUtils.getResourceId("sim_close_eye_icon", "drawable", context);
        }
        imageView.setImageResource(resId);
        isShowPwd = !isShowPwd;
        // Moves the cursor to the end of the text after the display change.
        editText.setSelection(editText.getText().toString().length());
    }

    /**
     * 进入手机验证码注册页面
     */
    public void showPhoneRegisterPage() {
        loginDialog.showPhoneRegisterPage();
    }

    /**
     * 进入找回密码页面
     */
    public void showFindPasswordPage() {
        loginDialog.showFindPasswordPage();
    }

    protected synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        // The timestamp is updated even on a filtered tap: with taps at 0, 300 and 700 ms the
        // first passes and the other two are filtered, since each gap is measured from the tap
        // before it.
        if (time - mLastClickTime < 500) {//如果两次点击间隔小于500ms则认为是快速操作,过滤此次点击事件
            mLastClickTime = time;
            return true;
        } else {
            mLastClickTime = time;
            return false;
        }
    }
}
