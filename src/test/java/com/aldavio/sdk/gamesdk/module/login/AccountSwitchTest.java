/*
 * Checks the demo's switch-account button: it reopens the login dialog with the last account
 * filled in, a new login replaces the token, and backing out reports a failed switch. loginAlice
 * registers two accounts on the test server before the demo starts and returns the first token, so
 * tests can compare it with the token issued after the switch. A separate test builds the activity
 * without waiting for init and checks that both buttons only report that init is unfinished.
 */
package com.aldavio.sdk.gamesdk.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.aldavio.sdk.demo.MainActivity;
import com.ft.gamesdk.m.demo.kk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sdk.prefs.user.UserPrefs;
import testsupport.DemoTest;
import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class AccountSwitchTest extends DemoTest {

    @Test
    public void switchShowsTheLoginDialogAndEndsWithTheNewToken() {
        String first = loginAlice();
        click(R.id.changeAccountBtn);
        // The username field is prefilled with the account that logged in last.
        assertEquals("alice", ((EditText) view("sim_login_home_username")).getText().toString());
        logIn("bob", "pw2", "主动切换账号成功");
        String token = UserPrefs.getLoginToken(activity);
        // The switch gets a new token, and the status text shows it.
        assertNotEquals(first, token);
        assertTrue(status.getText().toString().contains(token));
        // Request 0 is alice's login, so request 1 is the switch and carries bob.
        assertEquals("bob", server.requests("user/login").get(1).get("vname"));
    }

    @Test
    public void backOnTheSwitchDialogFailsTheSwitch() {
        loginAlice();
        click(R.id.changeAccountBtn);
        // Pressing back on the switch dialog reports the switch as failed with a cancelled login,
        // and the dialog closes.
        dialog().onBackPressed();
        assertEquals("切换账号失败 ： 取消登陆", status.getText().toString());
        assertTrue(!dialog().isShowing());
    }

    @Test
    public void loginAndSwitchBeforeInitHasEndedShowInitNotDone() {
        Host.wifi();
        Host.grantAll();
        // The activity is built directly instead of through startDemo, so init has not finished
        // when the buttons are clicked.
        MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView text = demo.findViewById(R.id.demo_toast);
        demo.findViewById(R.id.loginBtn).performClick();
        assertEquals("初始化未完成！", text.getText().toString());
        // Cleared so the second check proves that the switch button set the text itself.
        text.setText("");
        demo.findViewById(R.id.changeAccountBtn).performClick();
        assertEquals("初始化未完成！", text.getText().toString());
    }

    private String loginAlice() {
        server.addAccount("alice", "pw1", "13800000001");
        server.addAccount("bob", "pw2", "13800000002");
        startDemo();
        click(R.id.loginBtn);
        logIn("alice", "pw1", "登陆成功");
        return UserPrefs.getLoginToken(activity);
    }
}
