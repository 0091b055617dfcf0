/*
 * Drives the SDK's exit path in its forms: the ExitDialog of exit mode one with its image and link
 * from the init settings, and the plain AlertDialog confirm shown before init or in another mode,
 * reached by a call or by the back key. An exit that ends reports to the SdkCallback, which
 * records into heard, and clears the stored token and the logged-in flag. A continue or cancel
 * leaves all of these as they were.
 */
package com.aldavio.sdk.msdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.aldavio.sdk.gamesdk.module.exit.ExitDialog;
import com.aldavio.sdk.msdk.api.callback.SdkCallback;
import com.ft.gamesdk.m.demo.kk.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import game.core.sdk.platform.SdkManager;
import sdk.core.manager.AppConfig;
import testsupport.DemoTest;
import testsupport.Host;

public class ExitTest extends DemoTest {
    /**
     * Entries are "exit" on success and "fail " plus the message on failure; tests compare the
     * whole string, so one completed exit gives "[exit]".
     */
    private final List<String> heard = new ArrayList<>();
    private final SdkCallback caller = new SdkCallback() {
        public void onSuccess(Bundle bundle) { heard.add("exit"); }
        public void onFail(int code, String msg) { heard.add("fail " + msg); }
    };

    /**
     * Sends only the key-down event, which is all that onKeyDown receives on the way to the exit
     * path.
     */
    private void backKey() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void exitModeOneShowsTheExitDialogWithTheImageAndLinkOfTheInitSettings() {
        // The settings keys "password" and "username" carry the exit image address on the local
        // test server and the link the image opens.
        server.settings.put("password", "http://127.0.0.1:18880/exit.png");
        server.settings.put("username", "http://bbs.example/");
        startDemo();
        click(R.id.showExit);
        assertTrue(Host.await(() -> shown(ExitDialog.class) != null));
        ExitDialog dialog = shown(ExitDialog.class);
        // The dialog loads its image from the test server, so one request for exit.png shows that
        // the address from the settings was used.
        assertTrue(Host.await(() -> server.requests("exit.png").size() == 1));
        find(dialog, "sim_img_exit_res").performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " http://bbs.example/", link.getAction() + " " + link.getDataString());
        // This button only closes the dialog, and the back key afterwards must bring up a new
        // ExitDialog.
        find(dialog, "sim_btn_enter_bbs").performClick();
        assertFalse(dialog.isShowing());
        backKey();
        assertTrue(Host.await(() -> shown(ExitDialog.class) != null));
    }

    @Test
    public void exitButtonEndsInSuccessWithTheTokenClearedAndContinueEndsNothing() {
        startDemo();
        logIn();
        // exit is called directly with this test's callback rather than through the demo button,
        // so the callback can be checked.
        SdkManager.getInstance().exit(activity, caller);
        assertTrue(Host.await(() -> shown(ExitDialog.class) != null));
        find(shown(ExitDialog.class), "sim_btn_enter_bbs").performClick();
        // Continuing must neither report to the callback nor log out.
        assertTrue(heard.isEmpty() && !token().isEmpty());
        SdkManager.getInstance().exit(activity, caller);
        assertTrue(Host.await(() -> shown(ExitDialog.class) != null));
        find(shown(ExitDialog.class), "sim_btn_exit_game").performClick();
        assertTrue(Host.await(() -> !heard.isEmpty()));
        assertEquals("[exit]", heard.toString());
        assertEquals("", token());
        assertFalse(AppConfig.loggedIn);
    }

    @Test
    public void exitBeforeInitShowsThePlainConfirm() {
        // A new SdkManager rather than getInstance means no init has run, and that sends exit to
        // the plain confirm.
        new SdkManager().exit(Robolectric.buildActivity(Activity.class).setup().get(), caller);
        assertTrue(Host.await(() -> shown(AlertDialog.class) != null));
        shown(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Host.await(() -> !heard.isEmpty()));
        assertEquals("[exit]", heard.toString());
    }

    @Test
    public void otherExitModeShowsThePlainConfirmWhoseCancelEndsNothing() {
        startDemo();
        logIn();
        // Any mode other than one takes the plain confirm; the field is set by reflection after
        // init so that init's own value is overwritten.
        ReflectionHelpers.setField(AbstractSdkApi.config, "exitMode", 0);
        backKey();
        assertTrue(Host.await(() -> shown(AlertDialog.class) != null));
        AlertDialog confirm = shown(AlertDialog.class);
        assertEquals("您确定退出游戏吗？", shadowOf(confirm).getMessage().toString());
        // Cancel must only close the confirm and keep the login, which the token check below
        // confirms.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(Host.await(() -> !confirm.isShowing()));
        assertFalse(token().isEmpty());
        SdkManager.getInstance().exit(activity, caller);
        assertTrue(Host.await(() -> shown(AlertDialog.class) != null));
        shown(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Host.await(() -> !heard.isEmpty()));
        assertEquals("[exit]", heard.toString());
        assertEquals("", token());
        // The exit dialog never appears in this mode, even after a completed exit.
        assertTrue(shown(ExitDialog.class) == null);
    }
}
