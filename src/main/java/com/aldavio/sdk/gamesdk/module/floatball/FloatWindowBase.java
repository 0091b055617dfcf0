/*
 * Holds the window state and geometry helpers for a view floated over an Activity: layout params
 * restored from the Activity's preferences, screen size, drag positions, tap detection and status
 * bar height. A subclass calls updateScreenSize, initLayoutParams and createBallView before adding
 * ballView with windowManager. savePosition then moves the window and stores its place. posX, posY
 * and the downRaw fields are raw screen coordinates minus the status bar height, while touchOffset
 * is the touch point inside the view.
 */
package com.aldavio.sdk.gamesdk.module.floatball;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import app.sdk.core.common.util.ResourceUtils;
import sdk.core.manager.AppConfig;

public class FloatWindowBase {
	/**
	 * Static and shared by every instance; cached from the first context passed to
	 * getWindowManager.
	 */
	protected static WindowManager windowManager;
    protected int screenWidth = 0;
    protected int screenHeight = 0;
	protected float posX;
	protected float posY;
	protected float touchOffsetX;
	protected float touchOffsetY;
	protected float downRawX;
	protected float downRawY;
	protected ImageView ballView;
	protected SharedPreferences prefs;
	protected WindowManager.LayoutParams layoutParams;
	protected Context context;
	protected int statusBarHeight;

	protected static WindowManager getWindowManager(final Context context) {
        if (windowManager == null) {
            windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        }
        return windowManager;
    }

	protected void initLayoutParams() {
		this.layoutParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_TOAST,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.RGBA_8888);
		// The TYPE_TOAST passed to the constructor is replaced here. The window uses the token of
		// the Activity's decor view, so context must be an Activity whose window is already
		// attached.
		this.layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
		this.layoutParams.token = ((Activity) this.context).getWindow().getDecorView().getWindowToken();
		// Top-left gravity makes x and y offsets from the screen's top-left corner.
		this.layoutParams.gravity = Gravity.TOP | Gravity.LEFT;

		// The position is saved in the Activity's private preferences under keys x and y. With
		// nothing saved, the ball starts at x 0 and half the screen height, for example y 960 on a
		// 1920 px tall screen.
		this.prefs = ((Activity) this.context).getPreferences(Context.MODE_PRIVATE);
		this.posX = this.prefs.getFloat("x", 0.0F);
		this.posY = this.prefs.getFloat("y", this.screenHeight / 2);
		this.layoutParams.x = ((int) this.posX);
		this.layoutParams.y = ((int) this.posY);
	}

	protected boolean isTap(View view) {
		// A tap means the release moved less than 12 px from the press on each axis; for example,
		// a press at 500,300 and a release at 508,295 is a tap.
		return (Math.abs(Math.abs(this.downRawX) - Math.abs(this.posX)) < 12.0F)
				&& (Math.abs(Math.abs(this.downRawY)
						- Math.abs(this.posY)) < 12.0F);
	}

	protected void createBallView() {
		this.ballView = new ImageView(this.context);
		int resId = 0;
		
		if (AppConfig.floatIconType != "1" && "1".equals(AppConfig.floatIconType))
			resId = ResourceUtils.getResourceId("sim_float_button_icon", "drawable", this.context);
		else
			resId = ResourceUtils.getResourceId("sim_float_button_icon", "drawable", this.context);
		
		this.ballView.setImageResource(resId);
	}

	protected void savePosition() {
		if ((windowManager == null) || (this.ballView == null) || (this.layoutParams == null))
		{
			return;
		}

		// Subtracting the touch offset keeps the finger on the same point of the ball rather than
		// on its top-left corner.
		this.layoutParams.x = ((int) (this.posX - this.touchOffsetX));
		this.layoutParams.y = ((int) (this.posY - this.touchOffsetY));
	   windowManager.updateViewLayout(this.ballView, this.layoutParams);
	   
	   SharedPreferences.Editor editor = this.prefs.edit();
	   float f = 0.0F;
	   // Only a ball on the right half keeps its x; any left-half position is stored as 0, so the
	   // ball reloads on the left edge.
	   if (isOnRightHalf())
		   f = (int) this.posX;
	   editor.putFloat("x", f);
	   
	   // y is stored with its fraction dropped.
	   f = (int) this.posY;
	   editor.putFloat("y", f);
	   
	   // commit writes synchronously on the calling thread, which is the UI thread for touch
	   // events.
	   editor.commit();
	}

	protected boolean isOnRightHalf() {
		// Compares against integer half the width: with a width of 1080, posX 541 counts as right
		// and 540 as left.
		return this.posX > this.screenWidth / 2;
	}

	protected void updateScreenSize() {
		// Re-read when the ball is shown and on each release, so edge snapping uses the size after
		// a rotation.
		this.screenWidth = getWindowManager(this.context).getDefaultDisplay().getWidth();
		this.screenHeight = (getWindowManager(this.context).getDefaultDisplay().getHeight());
	}

	protected int getStatusBarHeight() {
		// Zero means the height has not been read yet. After a failure the lookup is retried on
		// the next call and 0 is returned, leaving touch y values unadjusted.
		if (this.statusBarHeight == 0)
			try {
				// 通过反射读取系统状态栏高度的资源ID
				Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");

				Object dimens = dimenClass.newInstance();

				// The field holds a system resource id, and getDimensionPixelSize turns it into
				// pixels for this context's display.
				int resId = dimenClass.getField("status_bar_height").getInt(dimens);

				this.statusBarHeight = this.context.getResources().getDimensionPixelSize(resId);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		return this.statusBarHeight;
	}
}
