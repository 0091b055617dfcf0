/*
 * Finishes a confirmed logout: message 0 closes the confirm and menu dialogs, clears
 * AppConfig.loggedIn so the ball stays hidden, and calls the back-to-login listener with an empty
 * Bundle.
 */
package com.aldavio.sdk.gamesdk.module.floatball;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.game.GameModuleDelegate;
import sdk.core.manager.AppConfig;

class MenuHandler extends Handler {
	
	final FloatMenuDialog outerDialog;

	MenuHandler(FloatMenuDialog dialog) {
		this.outerDialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			
			outerDialog.logoutDialog.dismiss();
			if(outerDialog.isShowing()) {
				outerDialog.dismiss();				
			}
			AppConfig.loggedIn = false;
            GameModuleDelegate.backToLoginListener.onSuccess(new Bundle());
		}
	}
}
