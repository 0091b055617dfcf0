/*
 * Walks the login dialog's register, phone-register, find-password and phone-binding pages against
 * the test server. loggedIn polls the demo status for the login-success prefix, because results
 * arrive asynchronously. Verification codes come from sendCode, which is given the phone number,
 * and a wrong code is made by picking any value other than the real one. An account without a
 * phone is shown the binding page after login, and ticking that page's box keeps it away on the
 * next login.
 */
package com.aldavio.sdk.gamesdk.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import testsupport.DemoTest;
import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class RegisterPagesTest extends DemoTest {

    private boolean loggedIn() {
        return Host.await(() -> status.getText().toString().startsWith("登陆成功"));
    }

    @Test
    public void quickRegisterTakesTheSuggestionOnlyWithTheAgreementTicked() throws Exception {
        startDemo();
        openLogin();
        TextView account = view("sim_login_reg_accountCod");
        // The suggested account name is filled in asynchronously, so the test waits for its "sim"
        // prefix before reading it.
        assertTrue(Host.await(() -> account.getText().toString().startsWith("sim")));
        String name = account.getText().toString();
        String pwd = this.<TextView>view("sim_login_reg_pwd").getText().toString();
        assertTrue(pwd, pwd.startsWith("pw"));
        // With the agreement unticked, register only shows the toast.
        this.<CheckBox>view("sim_login_user_agree").setChecked(false);
        click("sim_login_reg_registerBtn");
        assertEquals("请阅读《示例平台》用户协议后勾选同意", ShadowToast.getTextOfLatestToast());
        this.<CheckBox>view("sim_login_user_agree").setChecked(true);
        click("sim_login_reg_registerBtn");
        assertTrue(loggedIn());
        Map<String, String> sent = server.requests("user/register").get(0);
        // The register request carries exactly the suggested name and password.
        assertEquals(name + "/" + pwd, sent.get("vname") + "/" + sent.get("pwd"));
    }

    @Test
    public void phoneRegisterSendsACodeAndLogsTheNewAccountIn() throws Exception {
        startDemo();
        openLogin();
        click("sim_login_reg_phoneRegister");
        assertEquals("手机注册", title());
        type("sim_login_phonereg_userPhone", "13900000002");
        String code = sendCode("sim_login_phonereg_getVerificationCode", "13900000002");
        // The send-code button is disabled once a code has been sent.
        assertFalse(view("sim_login_phonereg_getVerificationCode").isEnabled());
        type("sim_login_phonereg_pwd", "phonepw");
        // Picks a code that surely differs from the real one: "111111" if the real code is
        // "000000", otherwise "000000".
        type("sim_login_phonereg_verificationCode", "000000".equals(code) ? "111111" : "000000");
        click("sim_login_phonereg_loginBtn");
        // A wrong code keeps the phone-register page open.
        assertTrue(awaitToast("验证码错误"));
        assertEquals("手机注册", title());
        type("sim_login_phonereg_verificationCode", code);
        click("sim_login_phonereg_loginBtn");
        assertTrue(loggedIn());
        assertFalse(dialog().isShowing()); // the number is bound: no binding page
    }

    @Test
    public void findPasswordSetsANewPasswordThatLogsIn() throws Exception {
        server.addAccount("player2", "oldpw", "13900000003");
        startDemo();
        openLogin();
        click("sim_login_home");
        click("sim_login_home_forgetPwd");
        assertEquals("找回密码", title());
        type("sim_login_find_pwd_userPhone", "13900000003");
        String code = sendCode("sim_login_find_pwd_getVerificationCode", "13900000003");
        type("sim_login_find_pwd_verificationCode", code);
        type("sim_login_find_pwd_pwd", "newpw");
        click("sim_login_find_pwd_Btn");
        assertTrue(awaitToast("密码设置成功"));
        // After the reset, closing the page returns to the login page, where the new password is
        // used.
        click("sim_login_close");
        assertEquals("用户登陆", title());
        type("sim_login_home_username", "player2");
        type("sim_login_home_pwd", "newpw");
        click("sim_login_home_loginBtn");
        assertTrue(loggedIn());
    }

    @Test
    public void loginWithoutPhoneShowsTheBindingPageWhichBinds() throws Exception {
        server.addAccount("nophone", "pw1", null);
        startDemo();
        openLogin();
        click("sim_login_home");
        type("sim_login_home_username", "nophone");
        type("sim_login_home_pwd", "pw1");
        click("sim_login_home_loginBtn");
        assertTrue(loggedIn());
        // Login succeeds, but the dialog stays open to show the binding page.
        assertTrue(dialog().isShowing());
        assertEquals("绑定手机", title());
        type("sim_login_pb_userPhone", "13900000004");
        // sendCode runs before type, so the code exists before it is typed.
        type("sim_login_pb_verificationCode", sendCode("sim_login_pb_getVerificationCode", "13900000004"));
        click("sim_login_pb_btn");
        assertTrue(awaitToast("手机绑定成功"));
        assertFalse(dialog().isShowing());
        // The bind request's access_token is the token shown in the status, which ties the binding
        // to this login.
        assertTrue(status.getText().toString().contains(server.requests("user/bind_mobile").get(0).get("access_token")));
    }

    @Test
    public void bindingPageStaysAwayOnceItsBoxWasTicked() throws Exception {
        server.addAccount("nophone", "pw1", null);
        startDemo();
        openLogin();
        click("sim_login_home");
        type("sim_login_home_username", "nophone");
        type("sim_login_home_pwd", "pw1");
        click("sim_login_home_loginBtn");
        assertTrue(loggedIn());
        assertEquals("绑定手机", title());
        // Ticking the box before closing is what keeps the binding page away next time.
        this.<CheckBox>view("sim_bindphone_tips").setChecked(true);
        click("sim_login_close_btn");
        assertFalse(dialog().isShowing());

        openLogin(); // the saved account is filled in
        assertEquals("nophone", this.<TextView>view("sim_login_home_username").getText().toString());
        // Cleared so loggedIn waits for the new login instead of matching the old text.
        status.setText("");
        click("sim_login_home_loginBtn");
        assertTrue(loggedIn());
        assertFalse(dialog().isShowing());
    }
}
