/*
 * Dispatches clicks on the login home page to AccountLoginPresenter. The navigation links open the
 * find-password, phone-register and quick-register pages, and the login button submits the
 * username and password inputs. The arrow toggles the saved-account popup, given the username row
 * layout, and the eye toggles password visibility.
 */
package com.aldavio.sdk.gamesdk.module.login.ui2;

import android.view.View;

/**
 * 主页面按钮点击事件
 *
 */
class LoginHomeListener implements View.OnClickListener {

    final LoginHomeView view;

    LoginHomeListener(LoginHomeView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (v == view.forgetPwdLayout) {
            view.presenter.showFindPasswordPage();
        }
        if (v == view.phoneRegLayout) {
            view.presenter.showPhoneRegisterPage();
        }
        if (v == view.fastRegLayout) {
            view.presenter.showRegisterPage();
        }
        if (v == view.loginButton) {
            view.presenter.submitAccountLogin(view.usernameInput, view.pwdInput);
        }
        if (v == view.arrowLayout) {
            view.presenter.toggleAccountPopup(view.usernameInput, view.pwdInput, view.unameLayout);
        }
        if (v == view.eyeIcon) {
            view.presenter.togglePasswordVisibility(view.eyeIcon, view.pwdInput);
        }


    }
}
