/*
 * Builds the quick account-registration page: account and password inputs, an eye toggle, a
 * register button, links to phone registration and the login page, and an agreement checkbox with
 * its text. createView inflates and binds the widgets, places the cursor, styles the register
 * button, may relabel the agreement text and attaches AgreementCheckListener. initView then adds
 * one shared RegisterClickListener. setPresenter hands the account, password and eye widgets to
 * the presenter's fillQuickAccount.
 */
package com.aldavio.sdk.gamesdk.module.login.ui2;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldavio.sdk.gamesdk.module.base.view.BaseView;
import com.aldavio.sdk.gamesdk.module.login.ui.QuickRegisterPresenter;
import com.aldavio.sdk.msdk.module.views.NoticeDialog;
import sdk.core.manager.AppConfig;
import app.sdk.core.common.util.ResourceUtils;
import app.device.info.DeviceUtils;

public class RegisterView extends BaseView {

    QuickRegisterPresenter presenter;

    EditText accountInput;

    EditText pwdInput;
    ImageView eyeIcon;

    Button registerButton;

    LinearLayout phoneRegLayout;

    LinearLayout loginHomeLayout;

    TextView agreementText;
    NoticeDialog agreementDialog;
    private CheckBox agreeCheckBox;
    /**
     * Starts true and is updated by AgreementCheckListener on each checked change of the box.
     */
    boolean agreed = true;

    public RegisterView(Context context,NoticeDialog agreementDialog) {
        super(context);
        this.agreementDialog=agreementDialog;
    }

    private View rootView;

    public void setPresenter(QuickRegisterPresenter presenter) {
        this.presenter = presenter;
        // fillQuickAccount receives the input fields, so setPresenter must be called after createView,
        // or they are still null.
        this.presenter.fillQuickAccount(accountInput, pwdInput, eyeIcon);
    }

    @Override
    public View createView() {
        rootView = ResourceUtils.inflateLayout(context, "sim_login_reg");
        accountInput = rootView.findViewById(ResourceUtils.getResourceId("sim_login_reg_accountCod", "id", context));
        pwdInput = rootView.findViewById(ResourceUtils.getResourceId("sim_login_reg_pwd", "id", context));
        eyeIcon = rootView.findViewById(ResourceUtils.getResourceId("sim_login_reg_eye", "id", context));
        registerButton = rootView.findViewById(ResourceUtils.getResourceId("sim_login_reg_registerBtn", "id", context));
        phoneRegLayout = rootView.findViewById(ResourceUtils.getResourceId("sim_login_reg_phoneRegister", "id", context));
        loginHomeLayout = rootView.findViewById(ResourceUtils.getResourceId("sim_login_home", "id", context));
        agreeCheckBox = rootView.findViewById(ResourceUtils.getResourceId("sim_login_user_agree", "id", context));
        agreementText = rootView.findViewById(ResourceUtils.getResourceId("sim_login_user_agreement", "id", context));
        // Runs right after lookup and before the presenter fills the field. The cursor therefore
        // lands at the end of any text the layout already holds, or at 0 when it is empty.
        accountInput.setSelection(accountInput.getText().toString().length());
        DeviceUtils.setButtonBackground(context, registerButton);
        // Calling equals on the literal means a null agreementFlag gives false instead of
        // throwing, and an equal string held in a different object still matches.
        if (AppConfig.agreementFlag == "1" || "1".equals(AppConfig.agreementFlag)) {
            agreementText.setText("同意用户协议");
        }
        // The checked-change listener is attached here in createView, while the click listeners
        // are added later in initView.
        agreeCheckBox.setOnCheckedChangeListener(new AgreementCheckListener(this));

        return rootView;
    }

    @Override
    public void initView() {
        // The listener receives this view, so it can read the widget fields that createView has
        // already set.
        RegisterClickListener listener = new RegisterClickListener(this);
        eyeIcon.setOnClickListener(listener);
        registerButton.setOnClickListener(listener);
        phoneRegLayout.setOnClickListener(listener);
        loginHomeLayout.setOnClickListener(listener);
        // The checkbox also gets a click listener, but RegisterClickListener has no branch for it;
        // state changes go through AgreementCheckListener.
        agreeCheckBox.setOnClickListener(listener);
        agreementText.setOnClickListener(listener);
    }
}
