/*
 * Builds the account login home page. createView inflates the layout, binds widgets by resource
 * name, styles the login button and prefills the credentials through fillSavedAccount. initView
 * then attaches one LoginHomeListener to the six clickable controls, so it must follow createView.
 * setPresenter has to be called before the first click, because the listener calls the presenter
 * without a null check.
 */
package com.aldavio.sdk.gamesdk.module.login.ui2;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.List;

import com.aldavio.sdk.gamesdk.module.base.view.BaseView;
import com.aldavio.sdk.gamesdk.module.login.ui.AccountLoginPresenter;
import sdk.prefs.user.UserInfo;
import sdk.prefs.user.UserPrefs;
import base.sdk.core.common.utils.PasswordCodec;
import app.sdk.core.common.util.ResourceUtils;
import app.sdk.core.common.util.AccountStore;
import app.device.info.DeviceUtils;

public class LoginHomeView extends BaseView {

    AccountLoginPresenter presenter;

    EditText usernameInput;
    EditText pwdInput;

    LinearLayout forgetPwdLayout;
    Button loginButton;
    LinearLayout phoneRegLayout;
    LinearLayout fastRegLayout;
    RelativeLayout arrowLayout;
    LinearLayout unameLayout;
    ImageView eyeIcon;

    public LoginHomeView(Context context) {
        super(context);
    }

    private View rootView;

    /**
     * Filled only when the last-login prefs lack an account or a password; otherwise it stays
     * null.
     */
    private List<UserInfo> userInfos = null;

    public void setPresenter(AccountLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View createView() {
        rootView = ResourceUtils.inflateLayout(context, "sim_login_home_view");
        usernameInput = rootView.findViewById(ResourceUtils.getResourceId("sim_login_home_username", "id", context));
        pwdInput = rootView.findViewById(ResourceUtils.getResourceId("sim_login_home_pwd", "id", context));

        forgetPwdLayout = rootView.findViewById(ResourceUtils.getResourceId("sim_login_home_forgetPwd", "id", context));
        loginButton = rootView.findViewById(ResourceUtils.getResourceId("sim_login_home_loginBtn", "id", context));
        phoneRegLayout = rootView.findViewById(ResourceUtils.getResourceId("sim_login_home_phoneReg", "id", context));
        fastRegLayout = rootView.findViewById(ResourceUtils.getResourceId("sim_login_home_fastRegister", "id", context));
        arrowLayout = rootView.findViewById(ResourceUtils.getResourceId("sim_login_home_arrowR1", "id", context));
        unameLayout = rootView.findViewById(ResourceUtils.getResourceId("sim_login_uname_layout", "id", context));
        eyeIcon = rootView.findViewById(ResourceUtils.getResourceId("sim_login_pwd_eye", "id", context));

        DeviceUtils.setButtonBackground(context, loginButton);

        fillSavedAccount();

        return rootView;
    }

    /**
     * 输入框默认填充(最近登录的一项账号)
     */
    private void fillSavedAccount() {
        // The stored password goes through PasswordCodec.decode, so the input receives the decoded
        // value.
        String account = UserPrefs.getAccountName(context);
        String pwd = PasswordCodec.decode(UserPrefs.getAccountPwd(context));
        // The last-login values are used only when both are non-empty; if either is empty, the
        // code falls back to the AccountStore list. For example, a saved account with an empty
        // password skips straight to the list.
        if (!account.equals("") && !pwd.equals("")) {
            usernameInput.setText(account);
            pwdInput.setText(pwd);
        } else {
            AccountStore userStore = new AccountStore(context);
            userInfos = userStore.getAccounts(context);
            // The last element of the list is used; a null or empty list leaves both inputs
            // untouched.
            if (userInfos != null && userInfos.size() > 0) {
                usernameInput.setText(userInfos.get(userInfos.size() - 1).getVName());
                pwdInput.setText(userInfos.get(userInfos.size() - 1).getPwd());
            }
        }
        // Moves the cursor to the end of any username that was filled, or to position 0 when none
        // was.
        usernameInput.setSelection(usernameInput.getText().toString().length());

    }

    @Override
    public void initView() {
        // A single listener serves all six controls and tells them apart by reference comparison.
        LoginHomeListener listener = new LoginHomeListener(this);
        forgetPwdLayout.setOnClickListener(listener);
        phoneRegLayout.setOnClickListener(listener);
        fastRegLayout.setOnClickListener(listener);
        loginButton.setOnClickListener(listener);
        arrowLayout.setOnClickListener(listener);
        eyeIcon.setOnClickListener(listener);
    }
}
