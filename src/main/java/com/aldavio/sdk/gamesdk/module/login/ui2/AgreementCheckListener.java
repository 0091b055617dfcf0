/*
 * Copies each checked-state change of the agreement checkbox into RegisterView.agreed, which
 * starts true until the box changes.
 */
package com.aldavio.sdk.gamesdk.module.login.ui2;

import android.widget.CompoundButton;

class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RegisterView view;

    AgreementCheckListener(RegisterView view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton cb, boolean ischecked) {
        view.agreed = ischecked;
    }
}
