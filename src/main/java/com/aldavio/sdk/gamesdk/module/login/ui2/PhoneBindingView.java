/*
 * createView inflates the binding layout, binds widgets by resource name and styles the bind and
 * code buttons. It also hides the close button when loginMode is "2" and attaches
 * PhoneBindingCheckListener to the checkbox. initView then registers one PhoneBindingListener on
 * the close, input, code and bind controls, so it must run after createView. The presenter must be
 * set before any click, because the listener calls it directly.
 */
package com.aldavio.sdk.gamesdk.module.login.ui2;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.aldavio.sdk.gamesdk.module.base.view.BaseView;
import com.aldavio.sdk.gamesdk.module.login.ui.PhoneBindingPresenter;
import sdk.core.manager.AppConfig;
import app.sdk.core.common.util.ResourceUtils;
import app.device.info.DeviceUtils;

/**
 * Phone binding page: inflates the layout, wires buttons to PhoneBindingPresenter and keeps the
 * agreement checkbox state.
 */
public class PhoneBindingView extends BaseView {

    PhoneBindingPresenter presenter;

    EditText userPhoneInput;
    EditText verificationCodeInput;
    TextView getCodeButton;
    Button loginButton;

    Button closeButton;

    private CheckBox agreeCheckBox;
    /**
     * Starts false; PhoneBindingListener saves its current value to GameBindPrefs when the close
     * button is clicked.
     */
    boolean agreed = false;

    public PhoneBindingView(Context context) {
        super(context);
    }

    private View rootView;

    public void setPresenter(PhoneBindingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View createView() {
        rootView = ResourceUtils.inflateLayout(context, "sim_phone_binding");
        userPhoneInput = rootView.findViewById(ResourceUtils.getResourceId("sim_login_pb_userPhone", "id", context));
        verificationCodeInput = rootView.findViewById(ResourceUtils.getResourceId("sim_login_pb_verificationCode", "id", context));
        getCodeButton = rootView.findViewById(ResourceUtils.getResourceId("sim_login_pb_getVerificationCode", "id", context));
        loginButton = rootView.findViewById(ResourceUtils.getResourceId("sim_login_pb_btn", "id", context));
        closeButton = rootView.findViewById(ResourceUtils.getResourceId("sim_login_close_btn", "id", context));
        agreeCheckBox = rootView.findViewById(ResourceUtils.getResourceId("sim_bindphone_tips", "id", context));

        DeviceUtils.setButtonBackground(context, loginButton);
        DeviceUtils.setTextViewBackground(context, getCodeButton);

        // With loginMode "2", no close click reaches PhoneBindingListener, so the agreement state
        // is never saved by that branch.
        if (AppConfig.loginMode.equals("2")) {
            closeButton.setVisibility(View.GONE);
        }

        agreeCheckBox.setOnCheckedChangeListener(new PhoneBindingCheckListener(this));



        return rootView;
    }

    @Override
    public void initView() {
        // One listener instance is shared, and it matches the clicked view by reference against
        // the page's fields.
        PhoneBindingListener listener = new PhoneBindingListener(this);
        closeButton.setOnClickListener(listener);

        userPhoneInput.setOnClickListener(listener);
        verificationCodeInput.setOnClickListener(listener);
        getCodeButton.setOnClickListener(listener);

        loginButton.setOnClickListener(listener);
    }
}
