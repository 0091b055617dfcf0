/*
 * Tests the login dialog's saved-account dropdown and the auto-login dialog. The dropdown test
 * logs in two accounts, then picks and deletes entries in the popup list and checks that
 * AccountStore follows. The auto-login tests turn on autoLoginEnabled and log in once, then press
 * the demo's login button again. They check that the AutoLoginDialog countdown logs in, and that
 * switching account, pressing back or a changed password stops it. The number of user/login
 * requests tells whether a second login was sent.
 */
package com.aldavio.sdk.gamesdk.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ft.gamesdk.m.demo.kk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.sdk.core.common.util.AccountStore;
import app.sdk.core.common.util.ResourceUtils;
import sdk.prefs.user.UserInfo;
import sdk.prefs.user.UserPrefs;
import testsupport.DemoTest;
import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class SavedAccountsTest extends DemoTest {

    @Test
    public void dropDownFillsTheFieldsWithAPickedAccountAndDeletesOne() {
        server.addAccount("alice", "pw1", "13800000001");
        server.addAccount("bob", "pw2", "13800000002");
        startDemo();
        click(R.id.loginBtn);
        logIn("alice", "pw1", "登陆成功");
        click(R.id.loginBtn);
        logIn("bob", "pw2", "登陆成功");
        click(R.id.loginBtn);
        EditText name = view("sim_login_home_username");
        EditText pwd = view("sim_login_home_pwd");
        // Cleared so that only the picked account fills the fields.
        name.setText("");
        pwd.setText("");
        view("sim_login_home_arrowR1").performClick();
        // Runs posted work so the popup window appears in windows().
        idleFor(0);
        ListView list = popupList();
        assertEquals(2, list.getCount());
        // Row 0 is alice, the first account saved.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("alice", name.getText().toString());
        assertEquals("pw1", pwd.getText().toString());

        pause(600); // the presenter drops a second tap within 500 ms
        view("sim_login_home_arrowR1").performClick();
        idleFor(0);
        assertTrue(list.isShown());
        // The delete button on the first row removes alice from both the store and the list.
        list.getChildAt(0).findViewById(ResourceUtils.getResourceId("delete", "id", activity)).performClick();
        idleFor(0);
        List<UserInfo> saved = new AccountStore(activity).getAccounts(activity);
        assertEquals(1, saved.size());
        assertEquals("bob", saved.get(0).getVName());
        assertEquals(1, list.getCount());
        assertEquals("bob", ((TextView) list.getChildAt(0).findViewById(
                ResourceUtils.getResourceId("account", "id", activity))).getText().toString());
    }

    @Test
    public void autoLoginLogsInAfterItsCountdown() {
        String first = loginWithAutoLoginOn();
        click(R.id.loginBtn);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AutoLoginDialog);
        // Two seconds let the countdown run out.
        idleFor(2000);
        // The second login has not reached the server yet right after the countdown; the waits
        // below cover it.
        assertEquals(1, server.requests("user/login").size());
        // Waits until the status no longer shows the first token.
        assertTrue(Host.await(() -> !status.getText().toString().contains(first)));
        String token = UserPrefs.getLoginToken(activity);
        assertTrue(status.getText().toString(), status.getText().toString().startsWith("登陆成功"));
        assertTrue(status.getText().toString().contains(token));
        assertEquals("alice", server.requests("user/login").get(1).get("vname"));
    }

    @Test
    public void changeAccountButtonOpensTheLoginDialogAndNoAutoLogin() {
        loginWithAutoLoginOn();
        click(R.id.loginBtn);
        AutoLoginDialog auto = (AutoLoginDialog) ShadowDialog.getLatestDialog();
        auto.findViewById(ResourceUtils.getResourceId("btn_changeAccount", "id", activity)).performClick();
        // Five seconds is past the countdown, so a login would have been sent if the countdown
        // were still running.
        idleFor(5000);
        assertTrue(!auto.isShowing() && dialog().isShowing());
        // Only the first login was ever sent.
        assertEquals(1, server.requests("user/login").size());
    }

    @Test
    public void backOnTheAutoLoginDialogCancelsTheLogin() {
        loginWithAutoLoginOn();
        click(R.id.loginBtn);
        ShadowDialog.getLatestDialog().onBackPressed();
        idleFor(5000);
        assertEquals("登陆失败 ： 取消登陆", status.getText().toString());
        assertEquals(1, server.requests("user/login").size());
    }

    @Test
    public void failedAutoLoginShowsTheMessageAndTheLoginDialog() {
        loginWithAutoLoginOn();
        // alice is added again with another password so that the saved password fails.
        server.addAccount("alice", "changed", "13800000001");
        click(R.id.loginBtn);
        idleFor(3000);
        assertTrue(Host.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(dialog().isShowing());
    }

    /**
     * Enables auto login and logs alice in once so an account is saved, then returns that first
     * token.
     */
    private String loginWithAutoLoginOn() {
        server.settings.put("autoLoginEnabled", "1");
        server.addAccount("alice", "pw1", "13800000001");
        startDemo();
        click(R.id.loginBtn);
        logIn("alice", "pw1", "登陆成功");
        idleFor(100); // the float ball's hide starts; Robolectric runs its 3.2 s of frames at once, before the countdown
        return UserPrefs.getLoginToken(activity);
    }

    /**
     * The dropdown is the last window added; its ListView is found by searching that window's
     * views.
     */
    private ListView popupList() {
        List<View> views = windows();
        return find((ViewGroup) views.get(views.size() - 1));
    }

    /**
     * Depth-first search that returns the first ListView in child order, or null when the tree
     * holds none.
     */
    private static ListView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            ListView found = child instanceof ListView ? (ListView) child
                    : child instanceof ViewGroup ? find((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
