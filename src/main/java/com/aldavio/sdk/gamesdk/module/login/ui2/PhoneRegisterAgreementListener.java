/*
 * Copies each checked-state change of the agreement checkbox into PhoneRegisterView.agreed, which
 * submitRegister receives when the register button is clicked.
 */
package com.aldavio.sdk.gamesdk.module.login.ui2;

import android.widget.CompoundButton;

class PhoneRegisterAgreementListener implements CompoundButton.OnCheckedChangeListener {
    final PhoneRegisterView view;

    PhoneRegisterAgreementListener(PhoneRegisterView view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton cb, boolean ischecked) {
        view.agreed = ischecked;
    }
}
