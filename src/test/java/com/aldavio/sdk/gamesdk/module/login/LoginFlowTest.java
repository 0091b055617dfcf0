/*
 * Covers init and the first login through the demo's login dialog against the test server. appid
 * and cchid are set before each test so the test can check that init keeps them. The login test
 * goes from the register page to the account page, types the credentials, reads the token back out
 * of the status text and checks that the server issued it. The failure test shows validation
 * stopping empty fields before any request, and a wrong password leaving the dialog open.
 */
package com.aldavio.sdk.gamesdk.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ft.gamesdk.m.demo.kk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import testsupport.DemoTest;
import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest extends DemoTest {

    @Before
    public void appIds() {
        // Set in @Before so that every test's init reply carries these values.
        server.settings.put("appid", "2024");
        server.settings.put("cchid", "7");
    }

    @Test
    public void initSucceedsAndKeepsTheServersAppidAndCchid() {
        startDemo();
        assertEquals("初始化成功", status.getText().toString());
        activity.findViewById(R.id.getappconfigBtn).performClick();
        // The app-config button toasts the values init received.
        assertEquals("appid:2024 \ncchid:7", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registeredAccountLogsInFromTheAccountPage() throws Exception {
        server.addAccount("player1", "secret1", "13800000001");
        startDemo();
        openLogin();
        assertEquals("账号注册", title()); // nothing saved yet: the register page comes first
        click("sim_login_home");
        assertEquals("用户登陆", title());
        type("sim_login_home_username", "player1");
        type("sim_login_home_pwd", "secret1");
        click("sim_login_home_loginBtn");
        assertTrue(Host.await(() -> status.getText().toString().startsWith("登陆成功")));
        // Splitting "登陆成功:\n\n token:\n<token>..." on newlines gives the heading, an empty line, "
        // token:", then the token at index 3.
        String token = status.getText().toString().split("\n")[3];
        assertEquals("登陆成功:\n\n token:\n" + token + "\n\n appid:2024\n\n cchid:7", status.getText().toString());
        // Reads the server's private token map to confirm the token came from it.
        Map<String, ?> issued = ReflectionHelpers.getField(server, "tokens");
        assertTrue(token, issued.containsKey(token));
        // The password is sent as typed.
        assertEquals("secret1", server.requests("user/login").get(0).get("pwd"));
        assertFalse(dialog().isShowing());
    }

    @Test
    public void emptyFieldsAndWrongPasswordKeepTheDialog() throws Exception {
        server.addAccount("player1", "secret1", "13800000001");
        startDemo();
        openLogin();
        click("sim_login_home");
        click("sim_login_home_loginBtn");
        assertEquals("请输入您的账号", ShadowToast.getTextOfLatestToast());
        type("sim_login_home_username", "player1");
        click("sim_login_home_loginBtn");
        assertEquals("请输入您的密码", ShadowToast.getTextOfLatestToast());
        // Gives any request that validation failed to stop time to reach the server before the
        // empty check.
        Thread.sleep(300);
        assertTrue(server.requests("user/login").isEmpty());

        type("sim_login_home_pwd", "wrong");
        click("sim_login_home_loginBtn");
        assertTrue(awaitToast("账号或密码错误"));
        assertTrue(dialog().isShowing());
        assertEquals("用户登陆", title());
        // The status still holds the init message, so no login result was delivered.
        assertEquals("初始化成功", status.getText().toString());
    }
}
