/*
 * Builds the phone-registration page: phone, SMS code and password inputs, links to quick
 * registration and the login page, and an agreement checkbox with its text. createView inflates
 * and binds widgets by resource name, attaches PhoneRegisterAgreementListener to the checkbox,
 * styles the buttons and may relabel the agreement text. initView then registers one
 * PhoneRegisterClickListener on the clickable controls, so createView must run first. The
 * presenter arrives later through setPresenter and must be set before any click.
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
import com.aldavio.sdk.gamesdk.module.login.ui.PhoneRegisterPresenter;
import com.aldavio.sdk.msdk.module.views.NoticeDialog;
import sdk.core.manager.AppConfig;
import app.sdk.core.common.util.ResourceUtils;
import app.device.info.DeviceUtils;

public class PhoneRegisterView extends BaseView {

    PhoneRegisterPresenter presenter;

    EditText phoneInput;

    TextView getCodeButton;

    EditText codeInput;

    EditText passwordInput;
    ImageView eyeIcon;
    Button registerButton;

    LinearLayout regAccountLayout;
    LinearLayout loginHomeLayout;

    TextView agreementText;
    /**
     * Supplied by the caller at construction; in the shown code it is only shown, on a click on
     * the agreement text.
     */
    NoticeDialog agreementDialog;

    private CheckBox agreeCheckBox;
    /**
     * Starts true and is changed only by PhoneRegisterAgreementListener; the click listener passes
     * it to submitRegister.
     */
    boolean agreed = true;

    public PhoneRegisterView(Context context, NoticeDialog agreementDialog) {
        super(context);
        this.agreementDialog=agreementDialog;
    }

    private View rootView;

    public void setPresenter(PhoneRegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View createView() {
        rootView = ResourceUtils.inflateLayout(context, "sim_login_reg_by_phone");
        phoneInput = rootView.findViewById(ResourceUtils.getResourceId("sim_login_phonereg_userPhone", "id", context));
        getCodeButton = rootView.findViewById(ResourceUtils.getResourceId("sim_login_phonereg_getVerificationCode", "id", context));
        codeInput = rootView.findViewById(ResourceUtils.getResourceId("sim_login_phonereg_verificationCode", "id", context));
        passwordInput = rootView.findViewById(ResourceUtils.getResourceId("sim_login_phonereg_pwd", "id", context));
        eyeIcon = rootView.findViewById(ResourceUtils.getResourceId("sim_login_phonereg_eye", "id", context));
        registerButton = rootView.findViewById(ResourceUtils.getResourceId("sim_login_phonereg_loginBtn", "id", context));

        regAccountLayout = rootView.findViewById(ResourceUtils.getResourceId("sim_login_home_regaccount", "id", context));
        loginHomeLayout = rootView.findViewById(ResourceUtils.getResourceId("sim_login_home", "id", context));

        agreeCheckBox = rootView.findViewById(ResourceUtils.getResourceId("sim_login_user_agree", "id", context));
        agreementText = rootView.findViewById(ResourceUtils.getResourceId("sim_login_user_agreement", "id", context));

        agreeCheckBox.setOnCheckedChangeListener(new PhoneRegisterAgreementListener(this));


        DeviceUtils.setButtonBackground(context, registerButton);
        DeviceUtils.setTextViewBackground(context, getCodeButton);

        // The label changes only when agreementFlag is "1". Calling equals on the literal also
        // matches an equal string held in a different object, and a null flag gives false instead
        // of throwing.
        if (AppConfig.agreementFlag == "1" || "1".equals(AppConfig.agreementFlag)) {
            agreementText.setText("同意用户协议");
        }
        return rootView;
    }

    @Override
    public void initView() {
        PhoneRegisterClickListener listener = new PhoneRegisterClickListener(this);

        getCodeButton.setOnClickListener(listener);
        eyeIcon.setOnClickListener(listener);
        registerButton.setOnClickListener(listener);

        loginHomeLayout.setOnClickListener(listener);
        regAccountLayout.setOnClickListener(listener);
        agreeCheckBox.setOnClickListener(listener);
        agreementText.setOnClickListener(listener);
    }
}
