/*
 * Checkbox listener that copies the checked state into the PhoneBindingView it was built with.
 */
package com.aldavio.sdk.gamesdk.module.login.ui2;

import android.widget.CompoundButton;

class PhoneBindingCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Only the agreed field of this view is written; nothing else changes.
     */
    final PhoneBindingView view;

    PhoneBindingCheckListener(PhoneBindingView view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton cb, boolean ischecked) {
        // Mirrors the checkbox into PhoneBindingView.agreed, which is saved when the page is closed.
        view.agreed = ischecked;
    }
}
