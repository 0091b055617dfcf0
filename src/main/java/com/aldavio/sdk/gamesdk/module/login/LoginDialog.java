/*
 * Hosts the full account UI in one dialog whose content frame swaps between the login, quick
 * register, phone register, password recovery and phone binding pages. Each page is a view paired
 * with a presenter, and all presenters share this dialog and one ApiClient. Views are built in
 * onCreate, on the first show, which also picks the opening page from the stored accounts. The
 * presenters and AutoLoginCallback end in onLoginSuccess, which saves the session and reports it
 * to the game. The finished flag then decides whether dismiss reattaches the floating ball and
 * whether a back press reports a cancellation.
 */
package com.aldavio.sdk.gamesdk.module.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.sdk.core.common.data.EventNames;
import app.sdk.core.common.util.AccountStore;
import app.game.prefs.GameBindPrefs;
import base.sdk.core.common.utils.PasswordCodec;
import sdk.core.manager.AppConfig;
import app.sdk.core.common.util.Logger;
import app.sdk.core.common.util.ResourceUtils;
import app.init.EventTracker;
import app.net.ApiClient;
import base.sdk.core.net.api.ApiConstants;
import com.aldavio.sdk.gamesdk.module.floatball.FloatBallManager;
import com.aldavio.sdk.gamesdk.module.login.ui.AccountLoginPresenter;
import com.aldavio.sdk.gamesdk.module.login.ui.FindPasswordPresenter;
import com.aldavio.sdk.gamesdk.module.login.ui.PhoneBindingPresenter;
import com.aldavio.sdk.gamesdk.module.login.ui.PhoneRegisterPresenter;
import com.aldavio.sdk.gamesdk.module.login.ui.QuickRegisterPresenter;
import com.aldavio.sdk.gamesdk.module.login.ui2.FindPasswordView;
import com.aldavio.sdk.gamesdk.module.login.ui2.LoginHomeView;
import com.aldavio.sdk.gamesdk.module.login.ui2.PhoneBindingView;
import com.aldavio.sdk.gamesdk.module.login.ui2.PhoneRegisterView;
import com.aldavio.sdk.gamesdk.module.login.ui2.RegisterView;
import com.aldavio.sdk.msdk.api.callback.SdkCallback;
import com.aldavio.sdk.msdk.module.views.NoticeDialog;
import sdk.prefs.user.UserInfo;
import sdk.prefs.game.GamePrefs;
import sdk.prefs.user.UserPrefs;

import org.json.JSONObject;

import java.util.List;

public class LoginDialog extends Dialog {
    private Context context;
    private LoginHomeView loginPage;
    private PhoneBindingView phoneBindingPage;
    private List<UserInfo> accountList;
    private RegisterView registerPage;
    private FrameLayout contentLayout;
    private TextView titleText;
    private ImageView logoImage;
    /**
     * Package-private so that CloseClickListener can compare the clicked view against it.
     */
    ImageView closeImage;
    private TextView versionText;
    private RelativeLayout backgroundLayout;
    private ApiClient accountHelper;
    private SdkCallback callback;
    private PhoneRegisterView phoneRegisterPage;
    private FindPasswordView findPasswordPage;

    private NoticeDialog agreementDialog;
    /**
     * Becomes true once onLoginSuccess runs; after that, dismiss attaches the floating ball and a
     * back press no longer reports a cancellation.
     */
    private boolean finished = false;

    public LoginDialog(Context context, SdkCallback sdkCallback) {
        super(context);
        this.context = context;
        this.callback = sdkCallback;
        accountHelper = new ApiClient(context);
    }

    /**
     * Runs from onCreate, so these views exist only after the first show(); the page-switching
     * methods need the dialog to have been shown first.
     */
    private void initViews() {
        this.getContext().setTheme(ResourceUtils.getResourceId("sim_common_Mdialog", "style", context));
        this.setContentView(ResourceUtils.getResourceId("sim_login_dialog", "layout", context));

        contentLayout = this.findViewById(ResourceUtils.getResourceId("content", "id", context));
        backgroundLayout = this.findViewById(ResourceUtils.getResourceId("dialog_bg", "id", context));
        versionText = this.findViewById(ResourceUtils.getResourceId("sdkVersion", "id", context));
        titleText = this.findViewById(ResourceUtils.getResourceId("sim_login_title", "id", context));
        logoImage = this.findViewById(ResourceUtils.getResourceId("sim_login_home_logo", "id", context));
        closeImage = this.findViewById(ResourceUtils.getResourceId("sim_login_close", "id", context));

        closeImage.setVisibility(View.GONE);
        versionText.setText("v2.0.0");
        backgroundLayout.getBackground().setAlpha(150);

        // The logo and version label are hidden when AppConfig.hideBrand is "1".
        String hideBrand = AppConfig.hideBrand;
        if ("1".equals(hideBrand) || "1" == hideBrand) {
            logoImage.setVisibility(View.GONE);
            versionText.setVisibility(View.GONE);
        }

        // One notice dialog is shared by both register pages.
        if (agreementDialog == null){
            agreementDialog = new NoticeDialog(context, false);
            agreementDialog.setUrl(ApiConstants.noticeUrl);
        }

        CloseClickListener close = new CloseClickListener(this);
        closeImage.setOnClickListener(close);

        // The pages must be built after agreementDialog exists, because both register views take
        // it.
        initPages();
    }

    private void initPages() {
        loginPage = new LoginHomeView(context);
        loginPage.setPresenter(new AccountLoginPresenter(context, this, accountHelper));

        registerPage = new RegisterView(context,agreementDialog);
        registerPage.setPresenter(new QuickRegisterPresenter(context, this, accountHelper));

        phoneRegisterPage = new PhoneRegisterView(context, agreementDialog);
        phoneRegisterPage.setPresenter(new PhoneRegisterPresenter(context, this, accountHelper));

        findPasswordPage = new FindPasswordView(context);
        findPasswordPage.setPresenter(new FindPasswordPresenter(context, this, accountHelper));

        phoneBindingPage = new PhoneBindingView(context);
        phoneBindingPage.setPresenter(new PhoneBindingPresenter(context, this, accountHelper));

        // Opens the register page only when there are no stored accounts and no last account name,
        // and the login page otherwise. For example, a null or empty list with no saved name gives
        // register, while an empty list with a saved name gives login; a null name counts as
        // present, since "".equals(null) is false.
        String lastAccount = UserPrefs.getAccountName(context);

            accountList = new AccountStore(context).getAccounts(context);
            if (accountList == null) {
                Logger.debug("L accountList == NULL");
                if ("".equals(lastAccount)) {
                    showRegisterPage();
                } else {
                    showLoginPage();
                }
            } else {
                Logger.debug("L accountList != NULL");
                if (accountList.size() <= 0 && "".equals(lastAccount)) {
                    showRegisterPage();
                } else {
                    showLoginPage();
                }
            }

    }

    public void showLoginPage() {
        setPage(loginPage.getView());
        titleText.setText("用户登陆");
        closeImage.setVisibility(View.GONE);
        EventTracker.getInstance().reportEvent(EventNames.SHOW_LOGIN);
    }

    /**
     * Clears the frame before adding, so only one page is attached at a time.
     */
    public void setPage(View view) {
        contentLayout.removeAllViews();
        contentLayout.addView(view);
    }

    public void showRegisterPage() {
        setPage(registerPage.getView());
        titleText.setText("账号注册");
        closeImage.setVisibility(View.GONE);
        EventTracker.getInstance().reportEvent(EventNames.SHOW_REGISTER);
    }
    public void showPhoneRegisterPage() {
        setPage(phoneRegisterPage.getView());
        titleText.setText("手机注册");
        closeImage.setVisibility(View.GONE);
        EventTracker.getInstance().reportEvent(EventNames.SHOW_PHONE_REGISTER);
    }

    /**
     * This is the only page that shows the close icon, whose click leads back to login; neither
     * this page nor the binding page reports a show event.
     */
    public void showFindPasswordPage() {
        setPage(findPasswordPage.getView());
        titleText.setText("找回密码");
        closeImage.setVisibility(View.VISIBLE);
    }

    public void showPhoneBindingPage() {
        setPage(phoneBindingPage.getView());
        titleText.setText("绑定手机");
        closeImage.setVisibility(View.GONE);
    }

    /**
     * 登陆成功: 保存登陆信息并通知游戏; 账号未绑定手机且绑定页面的勾选框未勾选过时显示手机绑定页面, 否则关闭登陆框
     */
    public void onLoginSuccess(JSONObject data, String account, String pwd) {
        // optString returns an empty string for a missing key, so a response without access_token
        // still stores and reports an empty token.
        String token = data.optString("access_token");
        String uname = data.optString("uname");
        UserPrefs.setLoginToken(context, token);
        UserPrefs.setLoginUinfo(context, data.optString("uinfo"));
        UserPrefs.setLoginUsername(context, uname);
        UserPrefs.setAccountName(context, account);
        // Stored encoded with PasswordCodec; AutoLoginDialog and LoginManager decode it on the
        // next launch.
        UserPrefs.setAccountPwd(context, PasswordCodec.encode(pwd));

        UserInfo userInfo = new UserInfo();
        userInfo.setVName(account);
        userInfo.setUName(uname);
        userInfo.setPwd(pwd);
        // Records the account in AccountStore, whose account list decides the opening page next
        // time.
        new AccountStore(context).update(context, userInfo);

        // finished must be set before the dismiss below, because dismiss attaches the floating
        // ball only when finished is true.
        AppConfig.loggedIn = true;
        finished = true;

        // The binding page is shown only when the server sends need_bind as "1" and GameBindPrefs
        // has no check recorded; in that case the dialog stays open.
        if ("1".equals(data.optString("need_bind")) && !GameBindPrefs.isGameBindChecked(context)) {
            // On the auto-login path this dialog was never shown, so show() must run first to
            // create the views that showPhoneBindingPage uses.
            if (!isShowing()) {
                show();
            }
            showPhoneBindingPage();
        } else {
            dismiss();
        }

        // Success is reported to the game whether the dialog closed or moved to the binding page,
        // so binding does not hold up the login result.
        Bundle bundle = new Bundle();
        bundle.putString("login_token", token);
        bundle.putString("appid", GamePrefs.getAppId(context));
        bundle.putString("cchid", GamePrefs.getCchid(context));
        callback.onSuccess(bundle);
    }

    /**
     * The floating ball is reattached only after a successful login; closing before a login leaves
     * it hidden.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (finished) {
            FloatBallManager.getInstance().attach(context);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Before a success, a back press reports failure 205, which LoginCallbackWrapper uses to
     * restore the floating ball; after a success it only closes the dialog.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!finished) {
            callback.onFail(205, "取消登陆");
            finished = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View setup waits for the first show, so constructing a LoginDialog, as AutoLoginDialog
        // does, builds no views.
        initViews();
    }
}
