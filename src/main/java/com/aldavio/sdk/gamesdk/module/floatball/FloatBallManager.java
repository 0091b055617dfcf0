/*
 * Owns the single floating ball shown over the game Activity. attach builds the menu dialog and,
 * when the switch and login allow it, adds the ball view to the window. A drag moves the ball and
 * saves its place, and a tap or click opens the menu and removes the ball. The attached flag ties
 * these states together: the ball is added only while it is false and removed only while it is
 * true. The listeners and BallHandler read and write this object's fields, including those
 * inherited from FloatWindowBase.
 */
package com.aldavio.sdk.gamesdk.module.floatball;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import sdk.core.manager.AppConfig;

public class FloatBallManager extends FloatWindowBase {
	
	public static FloatBallManager instance;
	public static byte[] lock = new byte[0];
	/**浮空小球的操作面板对话框 */
	private FloatMenuDialog menuDialog;
	public Boolean attached = false;
	AnimatorSet showSet;
	AnimatorSet hideSet;
	ObjectAnimator hideAnimator = null;
	ObjectAnimator showAnimator = null;
	
	/**
	 * Creates the one shared manager lazily under lock; the second null check stops two callers
	 * that both saw null from each building one.
	 */
	public static FloatBallManager getInstance(){
		if (instance == null)
	        synchronized (lock)
	        {
	          if (instance == null)
	            instance = new FloatBallManager();
	        }
	      return instance;
	}
	
	/** 
	 * 展示浮空小球
	 * @param context 当前Activity*/
	private void showFloatBall(Context context) {
		// Uses the context stored by attach; the parameter is not read.
		if (this.context == null)
			return;
		
		if(!AppConfig.loggedIn){
			return;
		}
		// Set before the view is added, so a repeated attach sees it and does not add the ball a
		// second time.
		attached = true;
		
		// Must come before initLayoutParams, whose default y is half of screenHeight.
		updateScreenSize();
		
		initLayoutParams();
		createBallView();
		
		ballView.setOnTouchListener(new BallTouchListener());
		ballView.setOnClickListener(clickListener);
		
		windowManager.addView(ballView, layoutParams);
		// Snaps the new ball to an edge and starts its delayed hide.
		handler.sendEmptyMessageDelayed(0, 100);
	}
	
	/** 开始显示浮空小球及操作面板 */
	public void attach(Context context) {
		this.context = context;
		// A dialog is tied to the context it was built with, so a new one is made whenever attach
		// is called with a different context.
		if (menuDialog == null || menuDialog.context != context) {
			menuDialog = new FloatMenuDialog(context);
		}
		// A switch value of "0" turns the ball off; it is also not shown while the menu is open or
		// while it is already attached.
		if (!AppConfig.floatBallSwitch.equals("0")){
			if(!menuDialog.isShowing() && !this.attached){
				showFloatBall(context);
			}
		}
	}
	public void dismissFloat() {
		// With the switch off, attach never shows the ball, so no removal is attempted.
		if(AppConfig.floatBallSwitch.equals("0")){
			return;
		}
		if (this.attached == true) { 
			this.attached = false;
			this.removeFloatView();
		}
	}
	public void removeFloatView(){
		try {
			if (this.context == null || FloatWindowBase.windowManager == null || ballView == null) { 
				return; 
			} 
			if (hideSet != null) { 
				hideSet.cancel(); 
			} 
			if (hideSet != null) { 
				hideSet.cancel(); 
			} 
			// Any exception from removal is printed and swallowed, so callers never see it.
			FloatWindowBase.windowManager.removeView(ballView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	View.OnClickListener clickListener = new BallClickListener(this);

	Handler handler = new BallHandler(this);

	
	private class BallTouchListener implements View.OnTouchListener{
		
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			
			switch (event.getAction()) {
			// A press cancels the pending hide and records the touch point inside the ball, plus
			// the screen point minus the status bar height in both downRaw and pos, so isTap can
			// compare the press with the release.
			case MotionEvent.ACTION_DOWN:
				if (hideSet != null) { 
					hideSet.cancel(); 
				} 
				if (hideSet != null) { 
					hideSet.cancel(); 
				} 
				FloatBallManager.this.touchOffsetX = event.getX();
				FloatBallManager.this.touchOffsetY = event.getY();
				FloatBallManager.this.downRawX = event.getRawX();
				FloatBallManager.this.downRawY = (event.getRawY() - FloatBallManager.this.getStatusBarHeight());
				FloatBallManager.this.posX = event.getRawX();
				FloatBallManager.this.posY = (event.getRawY() - FloatBallManager.this.getStatusBarHeight());
				// Brings a tucked ball back into view while it is held.
				FloatBallManager.this.handler.sendEmptyMessageDelayed(1, 100L);
				// 按下时只记录位置，不更新布局
				return true;
				
			case MotionEvent.ACTION_MOVE:
				// Each move updates pos, and savePosition after the switch then moves the window
				// so the ball follows the finger.
				FloatBallManager.this.handler.sendEmptyMessageDelayed(1, 100L);
				FloatBallManager.this.posX = event.getRawX();
				FloatBallManager.this.posY = (event.getRawY() - FloatBallManager.this.getStatusBarHeight());
				break;
			
			case MotionEvent.ACTION_UP:
				FloatBallManager.this.updateScreenSize();
				// A release within 12 px of the press is sent to the click listener as a tap
				// instead of being saved as a drag.
				if (FloatBallManager.this.isTap(view)) {
					FloatBallManager.this.ballView.performClick();
					return true;
				}
				FloatBallManager.this.handler.sendEmptyMessageDelayed(0, 100L);
				
				// After a drag, posX is pushed to the matching edge (screenWidth plus the ball
				// width on the right, 0 on the left), so savePosition places and stores the window
				// there.
				if (FloatBallManager.this.isOnRightHalf())
					FloatBallManager.this.posX = (FloatBallManager.this.screenWidth + FloatBallManager.this.ballView
							.getWidth());
				else
					FloatBallManager.this.posX = 0.0F;
				break;
			
			// Other actions are consumed without moving or saving the ball.
			default:
				return true;
			}
	        FloatBallManager.this.savePosition();
	        return true;
		}
		
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
	protected void showMenu() {
		if (this.context == null)
			return;
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
			
		}
		// Showing the dialog and then removing the ball leaves only one of them on screen; back or
		// an overlay tap in the dialog calls attach to bring the ball back.
		this.menuDialog.show();
		dismissFloat();
	}
}
