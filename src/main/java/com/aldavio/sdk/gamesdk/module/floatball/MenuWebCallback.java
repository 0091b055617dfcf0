/*
 * Connects WebView page events to the menu dialog: a page start shows progress only after a tab
 * click, a finished page hides it, an error is shown as a toast, and progress values are ignored.
 */
package com.aldavio.sdk.gamesdk.module.floatball;

import app.sdk.core.common.util.ToastUtils;
import com.aldavio.sdk.gamesdk.module.common.web.WebPageListener;

class MenuWebCallback implements WebPageListener {

	final FloatMenuDialog outerDialog;

	MenuWebCallback(FloatMenuDialog dialog) {
		this.outerDialog = dialog;
	}

	@Override
	public void onPageFinished() {
		try {
			this.outerDialog.hideProgress();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onProgress(int progress) {
		
	}

	@Override
	public void onPageStarted(String url) {
		if (this.outerDialog.pageLoaded)
			this.outerDialog.showProgress();
	}

	@Override
	public void onReceivedError(String description) {
		ToastUtils.showToast(this.outerDialog.context, description);
	}
	
}
