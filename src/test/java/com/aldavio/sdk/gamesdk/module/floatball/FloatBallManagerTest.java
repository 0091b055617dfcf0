/*
 * Runs the demo through FloatTestBase and checks when FloatBallManager puts its ball view in the
 * window manager: after login, while switching account, across controller pause and resume, and on
 * a tap. ball() reads the manager's current view, and a resume installs a new view, so tests read
 * it again after each resume. The manager is a singleton shared by every attach, and the activity
 * attached last is the context of the menu opened afterwards.
 */
package com.aldavio.sdk.gamesdk.module.floatball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.ft.gamesdk.m.demo.kk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import sdk.core.manager.AppConfig;

import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class FloatBallManagerTest extends FloatTestBase {

    @Test
    public void ballShowsAfterLoginAndSwitchTapReportsAndOpensTheMenuPauseRemovesIt() throws Exception {
        startAndLogIn();
        assertTrue(windows().contains(ball()));
        // Switching account removes the ball until the new login completes.
        click(R.id.changeAccountBtn);
        assertFalse(windows().contains(ball()));
        logIn("tester1", "pw1234", "主动切换账号成功");
        View ball = ball();
        assertTrue(windows().contains(ball));
        // pause removes the view; resume adds a new one, which is why ball() is read again
        // afterwards.
        controller.pause();
        assertFalse(windows().contains(ball));
        controller.resume();
        assertTrue(windows().contains(ball()));

        // The tap sends a float_ball_click event to the server off the main thread, hence the
        // wait; the ball stays hidden while the menu is open.
        openMenu();
        assertTrue(Host.await(() -> server.requests("sdk/event").stream()
                .anyMatch(p -> "float_ball_click".equals(p.get("event_id")))));
        assertFalse(windows().contains(ball()));
    }

    @Test
    public void attachBeforeLoginShowsTheBallOnceLoggedInAndALaterActivityGetsItsOwnMenu() throws Exception {
        startDemo();
        FloatBallManager manager = FloatBallManager.getInstance();
        manager.attach(activity);
        // AppConfig.loggedIn is still false, so attach adds no ball.
        assertFalse(windows().contains(ball()));
        AppConfig.loggedIn = true;
        manager.attach(activity);
        assertTrue(windows().contains(ball()));
        controller.pause();
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        manager.attach(other);
        // After the first activity pauses, attaching another makes the next menu open with that
        // activity as its context.
        assertSame(other, openMenu().context);
    }

    /**
     * The ball's window position as "x,y", taken from its WindowManager layout params.
     */
    private static String at(View ball) {
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) ball.getLayoutParams();
        return p.x + "," + p.y;
    }

    @Test
    public void dragMovesTheBallAndItsPositionIsKept() throws Exception {
        startAndLogIn();
        controller.pause().resume();
        View ball = ball();
        String start = at(ball);
        // The drag is 300,250 from the touch-down point; the one-second idle afterwards lets any
        // posted settle work finish.
        touch(ball, MotionEvent.ACTION_DOWN, 0, 0);
        touch(ball, MotionEvent.ACTION_MOVE, 300, 250);
        touch(ball, MotionEvent.ACTION_UP, 300, 250);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String moved = at(ball);
        // The ball starts at x 0, and after the drag both x and y differ from the start; both
        // positions are in the failure message.
        assertTrue(start + " " + moved, start.startsWith("0,") && !moved.startsWith("0,")
                && !moved.endsWith("," + start.split(",")[1]));
        // The new view added after resume sits at the moved position, so the position outlives the
        // view.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ball() != ball && windows().contains(ball()));
        assertEquals(moved, at(ball()));
    }
}
