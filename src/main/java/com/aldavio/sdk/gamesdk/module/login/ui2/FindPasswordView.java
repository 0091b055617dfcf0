/*
 * Builds the password-recovery page. createView inflates the layout, looks up each widget by
 * resource name, styles the submit and code buttons, and shows the customer-service QQ number when
 * one is configured. initView then attaches one shared FindPasswordListener to the code, eye and
 * submit controls, so createView must run first or those fields are still null. The presenter has
 * to be supplied through setPresenter before any click, because the listener calls it directly.
 */
package com.aldavio.sdk.gamesdk.module.login.ui2;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldavio.sdk.gamesdk.module.base.view.BaseView;
import com.aldavio.sdk.gamesdk.module.login.ui.FindPasswordPresenter;
import sdk.core.manager.AppConfig;
import app.sdk.core.common.util.ResourceUtils;
import app.device.info.DeviceUtils;

/**
 * Password recovery page: phone, SMS code and new password, submitted through
 * FindPasswordPresenter.
 */
public class FindPasswordView extends BaseView {

    /**
     * Package-private so FindPasswordListener can reach it; it stays null until setPresenter is
     * called.
     */
    FindPasswordPresenter presenter;

    EditText phoneInput;

    TextView getCodeButton;

    EditText codeInput;

    EditText passwordInput;
    ImageView eyeIcon;
    Button submitButton;
    private TextView serviceQqText;

    public FindPasswordView(Context context) {
        super(context);
    }

    private View rootView;

    public void setPresenter(FindPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View createView() {
        rootView = ResourceUtils.inflateLayout(context, "sim_login_find_account");
        phoneInput = rootView.findViewById(ResourceUtils.getResourceId("sim_login_find_pwd_userPhone", "id", context));
        getCodeButton = rootView.findViewById(ResourceUtils.getResourceId("sim_login_find_pwd_getVerificationCode", "id", context));
        codeInput = rootView.findViewById(ResourceUtils.getResourceId("sim_login_find_pwd_verificationCode", "id", context));
        passwordInput = rootView.findViewById(ResourceUtils.getResourceId("sim_login_find_pwd_pwd", "id", context));
        eyeIcon = rootView.findViewById(ResourceUtils.getResourceId("sim_login_find_pwd_eye", "id", context));
        submitButton = rootView.findViewById(ResourceUtils.getResourceId("sim_login_find_pwd_Btn", "id", context));
        serviceQqText = rootView.findViewById(ResourceUtils.getResourceId("sim_login_gsqq", "id", context));

        DeviceUtils.setButtonBackground(context, submitButton);
        DeviceUtils.setTextViewBackground(context, getCodeButton);

        // The text is replaced only when qqService is non-empty; otherwise the layout's own text
        // stays.
        if (!AppConfig.qqService.equals("") && AppConfig.qqService != "") {
            serviceQqText.setText("客服QQ：" + AppConfig.qqService);
        }

        return rootView;
    }

    @Override
    public void initView() {
        // One listener instance serves all three controls and tells them apart by reference
        // comparison.
        FindPasswordListener listener = new FindPasswordListener(this);
        getCodeButton.setOnClickListener(listener);
        eyeIcon.setOnClickListener(listener);
        submitButton.setOnClickListener(listener);
    }
}
