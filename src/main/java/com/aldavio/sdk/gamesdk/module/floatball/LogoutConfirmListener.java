/*
 * Answers the logout confirmation in the float menu, reaching the menu dialog through the JS
 * bridge.
 */
package com.aldavio.sdk.gamesdk.module.floatball;

import com.aldavio.sdk.msdk.module.views.ConfirmDialog;

class LogoutConfirmListener implements ConfirmDialog.ConfirmListener {
	
	final FloatMenuDialog.JsBridge outerJsBridge;

	LogoutConfirmListener(FloatMenuDialog.JsBridge bridge) {
		this.outerJsBridge = bridge;
	}

	@Override
	public void onConfirm() {
		// Confirm only posts message 0 to the menu's uiHandler after 10 ms, while cancel only
		// dismisses the logout dialog.
		outerJsBridge.getMenuDialog().uiHandler.sendEmptyMessageDelayed(0, 10L);
	}

	@Override
	public void onCancel() {
		outerJsBridge.getMenuDialog().logoutDialog.dismiss();
	}
}
