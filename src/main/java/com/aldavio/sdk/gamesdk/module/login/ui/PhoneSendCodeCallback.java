package com.aldavio.sdk.gamesdk.module.login.ui;

import android.widget.TextView;

/**
 * Response handler for this page's code request. A sent code starts the button's countdown.
 */
class PhoneSendCodeCallback extends SendCodeViewCallback {
    PhoneSendCodeCallback(PhoneRegisterPresenter presenter, TextView tvSendCode) {
        super(presenter.context, tvSendCode);
    }
}
