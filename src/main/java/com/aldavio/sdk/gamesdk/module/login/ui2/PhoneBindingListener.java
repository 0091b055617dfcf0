/*
 * Handles the phone-binding page. Close asks the presenter to close and then saves the agreement
 * checkbox state to GameBindPrefs. The code button requests an SMS code for the entered phone, and
 * the bind button submits the phone and code inputs.
 */
package com.aldavio.sdk.gamesdk.module.login.ui2;

import android.view.View;

import app.game.prefs.GameBindPrefs;

/**
 * 手机绑定页面按钮点击事件
 *
 */
class PhoneBindingListener implements View.OnClickListener {

    final PhoneBindingView view;

    PhoneBindingListener(PhoneBindingView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (v == view.closeButton) {
            view.presenter.close();
            GameBindPrefs.setGameBindChecked(view.context, view.agreed);
        }
        if (v == view.getCodeButton) {
            view.presenter.sendSmsCode(view.userPhoneInput, view.getCodeButton);
        }
        if (v == view.loginButton) {
            view.presenter.submitPhoneBinding(view.userPhoneInput, view.verificationCodeInput);
        }
    }
}
