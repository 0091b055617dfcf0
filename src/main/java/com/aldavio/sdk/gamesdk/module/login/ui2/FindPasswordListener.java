/*
 * Routes clicks on the password-recovery page to FindPasswordPresenter. It passes the view's
 * widgets rather than their text, so the presenter reads the inputs itself.
 */
package com.aldavio.sdk.gamesdk.module.login.ui2;

import android.view.View;

/**
 * 找回密码或重置密码页面按钮点击事件
 *
 */
class FindPasswordListener implements View.OnClickListener {

    final FindPasswordView view;

    FindPasswordListener(FindPasswordView view) {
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
        // Hands over the phone, new password and code inputs unchecked; no validation happens in
        // this listener.
        if (v == view.submitButton) {
            view.presenter.submitNewPassword(view.phoneInput, view.passwordInput, view.codeInput);
        }
    }
}
