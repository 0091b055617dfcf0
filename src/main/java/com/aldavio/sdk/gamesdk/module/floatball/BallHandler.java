/*
 * Runs the floating ball's animations and menu opening from message codes posted by the ball's
 * touch and click listeners. Code 0 snaps the ball to the nearer screen edge and, after 3 s,
 * slides it two thirds off the screen. Code 1 slides it fully back into view, and code 2 opens the
 * menu dialog. All state lives in shared FloatBallManager fields, so each animating case checks
 * those fields first.
 */
package com.aldavio.sdk.gamesdk.module.floatball;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;

class BallHandler extends Handler {

	final FloatBallManager outerManager;

	BallHandler(FloatBallManager manager) {
		this.outerManager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		 switch (msg.what)
	      {
	      case 2:
	        this.outerManager.showMenu();
	        break;
	      case 0:
	        // These fields stay null until the ball has been shown once, so the message is dropped
	        // quietly.
	        if ((this.outerManager.context == null) || (this.outerManager.ballView == null)
	                || (FloatWindowBase.windowManager == null) || (this.outerManager.layoutParams == null))
	            return; 
	        // The edge follows isOnRightHalf. With screenWidth 1080 and posX 700, x becomes 1080
	        // and a 144 px wide ball tucks right by 96 px; otherwise x becomes 0 and it tucks
	        // left.
	        if (this.outerManager.isOnRightHalf())
	        {
	          this.outerManager.hideAnimator = ObjectAnimator.ofFloat(this.outerManager.ballView, "translationX", new float[] { 0.0F, this.outerManager.ballView.getMeasuredWidth() * 2 / 3 });
	           this.outerManager.layoutParams.x = this.outerManager.screenWidth;
	        }
	        else
	        {
	          this.outerManager.hideAnimator = ObjectAnimator.ofFloat(this.outerManager.ballView, "translationX", new float[] { 0.0F, 0 - this.outerManager.ballView.getMeasuredWidth() * 2 / 3 });
	          this.outerManager.layoutParams.x = 0;
	        }
	       // After removeFloatView the view is no longer in the window manager, and updating it
	       // there would throw, so the layout is moved only while attached.
	       if (this.outerManager.attached) { 
	           FloatWindowBase.windowManager.updateViewLayout(this.outerManager.ballView, this.outerManager.layoutParams); 
	        }
	        // A hide still running is cancelled before its replacement starts, so two hides never
	        // drive translationX at once.
	        if ((this.outerManager.hideSet != null) && (this.outerManager.hideSet.isStarted()))
	          this.outerManager.hideSet.cancel();
	        this.outerManager.hideSet = new AnimatorSet();
	        this.outerManager.hideSet.setTarget(this.outerManager.ballView);
	        this.outerManager.hideSet.playTogether(new Animator[] { this.outerManager.hideAnimator });
	        this.outerManager.hideSet.setDuration(200L);
	        // The ball stays fully visible for 3 s before the 200 ms slide, and an ACTION_DOWN in
	        // that gap cancels the hide.
	        this.outerManager.hideSet.setStartDelay(3000L);
	        this.outerManager.hideSet.start();
	        break;
	      case 1:
	        if ((this.outerManager.context == null) || (this.outerManager.ballView == null)
	            || (FloatWindowBase.windowManager == null) || (this.outerManager.layoutParams == null))
	          return; 
	        // Animates from whatever offset the ball has back to 0 in 10 ms, undoing a partial or
	        // complete hide; it is posted on every press and move.
	        this.outerManager.showAnimator = ObjectAnimator.ofFloat(this.outerManager.ballView, "translationX", new float[] { this.outerManager.ballView.getTranslationX(), 0.0F });
	        this.outerManager.showSet = new AnimatorSet();
	        this.outerManager.showSet.setTarget(this.outerManager.ballView);
	        this.outerManager.showSet.playTogether(new Animator[] { this.outerManager.showAnimator });
	        this.outerManager.showSet.setDuration(10L);
	        this.outerManager.showSet.setStartDelay(1L);
	        this.outerManager.showSet.start();
	      }
	}
}
