/*
 * Handles a click on the floating ball by reporting a click event, then posting message 0 (snap to
 * an edge and delayed hide) after 100 ms and message 2 (open the menu) after 200 ms on the
 * manager's BallHandler.
 */
package com.aldavio.sdk.gamesdk.module.floatball;

import android.view.View;

import app.sdk.core.common.data.EventNames;
import app.init.EventTracker;

/**
 * 浮空小球的点击监听
 */
class BallClickListener implements View.OnClickListener {

	final FloatBallManager outerManager;

	BallClickListener(FloatBallManager manager) {
		this.outerManager = manager;
	}

	@Override
	public void onClick(View view) {
		if (view == this.outerManager.ballView) {
			//上报点击浮空小球行为
			EventTracker.getInstance().reportEvent(EventNames.FLOAT_BALL_CLICK);
			this.outerManager.handler.sendEmptyMessageDelayed(0, 100L);
			this.outerManager.handler.sendEmptyMessageDelayed(2, 200L);
		}
	}
}
