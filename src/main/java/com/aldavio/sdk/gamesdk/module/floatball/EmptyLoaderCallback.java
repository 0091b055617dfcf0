/*
 * Plug-in load callback given to the menu dialog's PluginLoader; success and failure are both
 * ignored, and the dialog argument is not kept.
 */
package com.aldavio.sdk.gamesdk.module.floatball;

import app.core.sdk.common.data.plugin.LoadCallback;
import app.core.sdk.common.data.plugin.LoadResult;

class EmptyLoaderCallback implements LoadCallback<LoadResult> {
	
	EmptyLoaderCallback(FloatMenuDialog dialog) {}

	@Override
	public void onSuccess(LoadResult result) {
	}

	@Override
	public void onFailure(String message) {

	}
}
