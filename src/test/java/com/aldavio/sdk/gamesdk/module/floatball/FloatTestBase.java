/*
 * Shares the setup of the float-ball tests. Server settings are put before the demo starts so that
 * init receives them, and tester1 then logs in through the demo's login button. touch builds one
 * MotionEvent at the current uptime and dispatches it straight to the view. openMenu taps the ball
 * with a down and an up at the same point, then waits for the menu dialog to show.
 */
package com.aldavio.sdk.gamesdk.module.floatball;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ft.gamesdk.m.demo.kk.R;

import testsupport.DemoTest;
import testsupport.Host;

/** The demo logged in as tester1; the float ball (its view is package-private) and its menu. */
public abstract class FloatTestBase extends DemoTest {

    /** Starts the demo with these init settings (key, value, ...) and logs in. */
    protected void startAndLogIn(String... settings) {
        // Settings come in key, value pairs; an odd count fails on the missing value.
        for (int i = 0; i < settings.length; i += 2) {
            server.settings.put(settings[i], settings[i + 1]);
        }
        server.addAccount("tester1", "pw1234", "13800000001");
        startDemo();
        click(R.id.loginBtn);
        logIn("tester1", "pw1234", "登陆成功");
    }

    protected View ball() {
        return FloatBallManager.getInstance().ballView;
    }

    protected void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The event is dispatched directly on the view with meta state 0, not queued on the
        // looper.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    protected FloatMenuDialog openMenu() {
        // A down and an up at the same point with no move in between count as a tap, not a drag.
        touch(ball(), MotionEvent.ACTION_DOWN, 30, 200);
        touch(ball(), MotionEvent.ACTION_UP, 30, 200);
        // The menu can show after posted work runs, so the test waits until the latest
        // FloatMenuDialog is showing.
        assertTrue(Host.await(() -> latest(FloatMenuDialog.class) != null && latest(FloatMenuDialog.class).isShowing()));
        return latest(FloatMenuDialog.class);
    }
}
