/*
 * One click handler shared by the register page's views. It compares the clicked view by reference
 * with each field of RegisterView and forwards the click to the presenter or to the agreement
 * dialog.
 */
package com.aldavio.sdk.gamesdk.module.login.ui2;

import android.view.View;

/**
 * 账号注册页面按钮点击事件
 *
 */
class RegisterClickListener implements View.OnClickListener {

    final RegisterView view;


    RegisterClickListener(RegisterView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // These are separate ifs comparing references, so a click on a view that matches none of
        // the fields does nothing.
        if (v == view.eyeIcon) {
            view.presenter.togglePasswordVisibility(view.eyeIcon, view.pwdInput);
        }
        if (v == view.registerButton) {
            // Submits with the current agreement flag, true unless the box was unchecked.
            view.presenter.submitRegister(view.accountInput, view.pwdInput, view.agreed);
        }
        if (v == view.phoneRegLayout) {
            view.presenter.showPhoneRegisterPage();
        }
        if (v == view.loginHomeLayout) {
            view.presenter.showLoginPage();
        }
        if (v == view.agreementText) {
            view.agreementDialog.show();
        }
    }
}
