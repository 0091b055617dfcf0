/*
 * Routes clicks on the phone-registration page to PhoneRegisterPresenter or to the agreement
 * dialog. It compares the clicked view by reference with each of the view's fields.
 */
package com.aldavio.sdk.gamesdk.module.login.ui2;

import android.view.View;

/**
 * 手机注册页面按钮点击事件
 */
class PhoneRegisterClickListener implements View.OnClickListener {

    final PhoneRegisterView view;

    PhoneRegisterClickListener(PhoneRegisterView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (v == view.getCodeButton) {
            view.presenter.sendSmsCode(view.phoneInput, view.getCodeButton);
        }
        if (v == view.eyeIcon) {
            view.presenter.togglePasswordVisibility(view.eyeIcon, view.passwordInput);
        }
        if (v == view.registerButton) {
            // Passes the current agreed flag so the presenter can act on it; the flag is true
            // unless the checkbox has changed to unchecked.
            view.presenter.submitRegister(view.phoneInput, view.passwordInput, view.codeInput,view.agreed);
        }
        if (v == view.regAccountLayout) {
            view.presenter.showRegisterPage();
        }
        if (v == view.loginHomeLayout) {
            view.presenter.showLoginPage();
        }
        if (v == view.agreementText) {
            view.agreementDialog.show();
        }
    }
}
