package com.aldavio.sdk.gamesdk.module.login.ui;

import android.widget.TextView;

/**
 * Response handler for this page's code request. A sent code starts the button's countdown.
 */
class PasswordSendCodeCallback extends SendCodeViewCallback {
    PasswordSendCodeCallback(FindPasswordPresenter presenter, TextView tvSendCode) {
        super(presenter.context, tvSendCode);
    }
}
