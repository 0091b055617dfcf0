/*
 * Routes clicks from the menu dialog's overlay and four tab buttons, matched by view identity. A
 * tab click marks that tab selected and sets pageLoaded, so later page starts show the progress
 * layout. It then loads the tab's UrlConfig address through RequestSigner.buildSignedUrl into the
 * shared WebView and puts the web container back in the content frame.
 */
package com.aldavio.sdk.gamesdk.module.floatball;

import android.view.View;

import app.net.RequestSigner;
import app.core.sdk.net.api.UrlConfig;

import java.io.IOException;

/**
 * 菜单面板上Tab的按钮监听
 */
class MenuClickListener implements View.OnClickListener {

	final FloatMenuDialog outerDialog;

	MenuClickListener(FloatMenuDialog dialog) {
		this.outerDialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// The overlay closes the dialog and brings back the ball; this branch does not return, but
		// no tab can equal the overlay, so nothing further runs.
		if (view == this.outerDialog.overlayLayout) {
			this.outerDialog.dismiss();
			FloatBallManager.getInstance().attach(this.outerDialog.context);
		}
		if (view == this.outerDialog.accountButton) {
			this.outerDialog.setTabSelected(true, false,false, false);
			this.outerDialog.pageLoaded = true;
			// The account and service tabs hide the progress layout at once; gift and more leave
			// it to the next page event.
			this.outerDialog.hideProgress();
			// If building the URL throws IOException, the old page stays but the tab is still
			// shown as selected.
			try {
				this.outerDialog.webView.loadUrl(RequestSigner.buildSignedUrl(this.outerDialog.context,UrlConfig.accountUrl));
			} catch (IOException e) {
				e.printStackTrace();
			}
			this.outerDialog.setPage(this.outerDialog.webContainer);
			return;
		}
		if (view == this.outerDialog.giftButton) {
			this.outerDialog.setTabSelected(false, true, false, false);
			this.outerDialog.pageLoaded = true;
			try {
				this.outerDialog.webView.loadUrl(RequestSigner.buildSignedUrl(this.outerDialog.context,UrlConfig.giftUrl));
			} catch (IOException e) {
				e.printStackTrace();
			}
			this.outerDialog.setPage(this.outerDialog.webContainer);
			return;
		}
		if (view == this.outerDialog.serviceButton) {
			this.outerDialog.setTabSelected(false, false, true, false);
			this.outerDialog.pageLoaded = true;
			this.outerDialog.hideProgress();
			try {
				this.outerDialog.webView.loadUrl(RequestSigner.buildSignedUrl(this.outerDialog.context,UrlConfig.serviceUrl));
			} catch (IOException e) {
				e.printStackTrace();
			}
			this.outerDialog.setPage(this.outerDialog.webContainer);
			return;
		}
		if (view == this.outerDialog.moreButton) {
			this.outerDialog.setTabSelected(false, false,false, true);
			this.outerDialog.pageLoaded = true;
			try {
				this.outerDialog.webView.loadUrl(RequestSigner.buildSignedUrl(this.outerDialog.context,UrlConfig.moreUrl));
			} catch (IOException e) {
				e.printStackTrace();
			}
			this.outerDialog.setPage(this.outerDialog.webContainer);
			return;
		}
	}
}
