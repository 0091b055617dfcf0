/*
 * Catches downloads started inside the menu WebView, logs the URL and passes it to the dialog's
 * pluginLoader; the other download details are ignored.
 */
package com.aldavio.sdk.gamesdk.module.floatball;

import android.webkit.DownloadListener;

import app.sdk.core.common.util.Logger;

class DownloadCatcher implements DownloadListener {

	final FloatMenuDialog outerDialog;

	DownloadCatcher(FloatMenuDialog dialog) {
		this.outerDialog = dialog;
	}

	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		
		Logger.debug("捕抓到下载链接：" + url);
		outerDialog.pluginLoader.download(url);
	}
	
}
