/*
 * Checks the demo's pay and role-report buttons against the requests the test server records.
 * Covered cases are the fixed demo order sent with the current access token, the status text after
 * the answer, a refused order, a pay before login, the four role actions carrying the demo role, a
 * refused role report sent once more, and the ids that init stores.
 */
package com.aldavio.sdk.msdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.ft.gamesdk.m.demo.kk.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import game.core.sdk.platform.SdkManager;

import sdk.prefs.game.GamePrefs;
import testsupport.DemoTest;
import testsupport.Host;

public class PayAndRolesTest extends DemoTest {

    @Test
    public void payAfterLoginSendsTheDemoOrderAndPaysAgainAfterTheAnswer() {
        startDemo();
        logIn();
        click(R.id.payBtn);
        assertTrue(status(), Host.await(() -> status().equals("支付成功")));
        Map<String, String> order = server.requests("pay/order").get(0);
        assertEquals(token(), order.get("access_token"));
        // The game order number is "oid" followed only by digits, such as oid42, and its exact
        // value differs between pays.
        assertTrue(order.get("cp_order_no").matches("oid\\d+"));
        // The ten order fields are joined with "|" so that a single assert shows any field that
        // differs.
        assertEquals("10000.0|1231|天国的鸡派|屎仔|100|1|大宝剑|啊啊啊啊|1|一块过期的鸡派",
                String.join("|", order.get("order_amt"), order.get("product_id"), order.get("product_name"),
                        order.get("role_name"), order.get("role_level"), order.get("server_id"),
                        order.get("server_name"), order.get("cp_ext"), order.get("product_amount"),
                        order.get("product_desc")));
        // Clearing the status lets the wait below see a fresh answer; otherwise the earlier "支付成功"
        // would satisfy it at once.
        status.setText("");
        // A second pay must go out as well, so a finished pay does not block the next; two
        // recorded orders prove it.
        click(R.id.payBtn);
        assertTrue(Host.await(() -> status().equals("支付成功")));
        assertEquals(2, server.requests("pay/order").size());
    }

    @Test
    public void payAfterASwitchFromTheFloatWindowSendsTheNewToken() {
        startDemo();
        logIn();
        Bundle switched = new Bundle();
        switched.putString("login_token", "token-after-switch");
        // Calling the switch listener directly acts as an account switch from the float window,
        // and the next order must carry the token from this bundle, not the one from login.
        SdkManager.getInstance().switchListener.onSuccess(switched);
        click(R.id.payBtn);
        assertTrue(Host.await(() -> server.requests("pay/order").size() == 1));
        assertEquals("token-after-switch", server.requests("pay/order").get(0).get("access_token"));
    }

    @Test
    public void refusedOrderShowsFailureAndFreesThePay() {
        startDemo();
        logIn();
        // A new server replaces the one that took the login, and the test expects its answer to
        // the order to be a refusal, shown as "支付失败".
        server.stop();
        server = startServer();
        click(R.id.payBtn);
        assertTrue(status(), Host.await(() -> status().equals("支付失败")));
        // As with success, clearing the status and paying again shows that the refusal left pay
        // free for another order.
        status.setText("");
        click(R.id.payBtn);
        assertTrue(Host.await(() -> status().equals("支付失败")));
        assertEquals(2, server.requests("pay/order").size());
    }

    @Test
    public void payBeforeLoginIsRefusedAndSendsNothing() {
        startDemo();
        click(R.id.payBtn);
        // The wait's result is not asserted here, because the assert below reports a missing toast
        // more clearly.
        Host.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请登录之后再发起支付", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("pay/order").isEmpty());
        // The status keeps its init text, so the refused pay changed nothing on screen.
        assertEquals("初始化成功", status());
    }

    @Test
    public void roleButtonsReportTheirActionsWithTheRoleInfo() throws Exception {
        startDemo();
        logIn();
        int[] buttons = {R.id.creatRoleBtn, R.id.submitDataBtn, R.id.upgradeDataBtn, R.id.fixNameDataBtn};
        // Each entry is action, roleId, roleLevel, balance and extra. For the first three, extra
        // is empty and leaves a trailing space, so "create 100008 1 0 " is trimmed to "create
        // 100008 1 0".
        String[] expected = {"create 100008 1 0", "enter 100008 1 100", "up_level 100008 188 100",
                "update 100009 188 100 老豆"};
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            // n is a final copy of i + 1 for the lambda; for example, the button at index 2 must
            // bring the count to 3.
            int n = i + 1;
            assertTrue(Host.await(() -> server.requests("role/action").size() == n));
            Map<String, String> sent = server.requests("role/action").get(i);
            JSONObject role = new JSONObject(sent.get("role_info"));
            assertEquals(expected[i], (sent.get("action") + " " + role.getString("roleId") + " "
                    + role.getString("roleLevel") + " " + role.getString("balance") + " "
                    + role.getString("extra")).trim());
            assertEquals("大妈|001|开天辟地", role.getString("roleName") + "|" + role.getString("serverId") + "|"
                    + role.getString("serverName"));
            assertEquals("tester", sent.get("vname"));
        }
    }

    @Test
    public void refusedRoleReportIsSentAgainOnce() {
        startDemo();
        // A different app key makes the server refuse the report, and the SDK then sends it once
        // more, giving two requests.
        GamePrefs.setAppKey(activity, "OTHER_KEY");
        click(R.id.creatRoleBtn);
        assertTrue(Host.await(() -> server.requests("role/action").size() == 2));
        // The count still being two after a second's wait shows there is no third try.
        pause(1000);
        assertEquals(2, server.requests("role/action").size());
    }

    @Test
    public void appConfigButtonToastsTheIdsInitStored() {
        server.settings.put("appid", "2002");
        server.settings.put("cchid", "7");
        startDemo();
        click(R.id.getappconfigBtn);
        // The toast joins both ids as "appid:" and its value, a space and a newline, then "cchid:"
        // and its value.
        assertEquals("appid:2002 \ncchid:7", ShadowToast.getTextOfLatestToast());
    }
}
