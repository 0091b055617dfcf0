/*
 * Tests FusionSdk, which sits between the game's JqGame and SdkHolder callbacks and the DYBSDK
 * channel, and asks a local FusionServer for sessions and orders. setUp starts a server on a free
 * port, points the SDK at it through the jqgame.fusion_url property, clears the singleton and the
 * login token, and sets every callback to record into heard or logins before calling init. The
 * tests log in, switch, pay, report roles, exit and forward lifecycle calls, then check what the
 * server stored, what DYBSDK received and which callbacks fired, in order.
 */
package com.belvenor.jqgamesdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.belvenor.jqgamesdk.account.LoginState;
import com.belvenor.jqgamesdk.bean.cp.LoginInfo;
import com.belvenor.jqgamesdk.bean.cp.PaymentInfo;
import com.belvenor.jqgamesdk.bean.cp.RoleInfo;
import com.belvenor.jqgamesdk.common.JqGame;
import com.belvenor.jqgamesdk.common.SdkHolder;
import com.dorrivan.integrate.DYBSDK;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import server.FusionServer;
import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class FusionSdkTest {
    /**
     * Each callback's text in order, such as "init:" plus the message, "payFail:" plus the
     * message, "exit" or "logout"; login successes go to logins instead.
     */
    private final List<String> heard = new ArrayList<>();
    private final List<LoginInfo> logins = new ArrayList<>();
    private FusionServer server;
    private Activity activity;
    private FusionSdk sdk;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and url() gives the address the SDK must use.
        server = FusionServer.start(0);
        System.setProperty("jqgame.fusion_url", server.url());
        // Clearing the static instance makes getInstance build a new FusionSdk, so no state
        // carries over from the previous test.
        ReflectionHelpers.setStaticField(FusionSdk.class, "instance", null);
        LoginState.token = "";
        // Channel pays fail until a test sets the result to true.
        DYBSDK.setPayResult(false);
        SdkHolder.initCallback = new SdkHolder.InitCallback() {
            public void onSuccess(String message) { heard.add("init:" + message); }
            public void onFail(String message) { heard.add("initFail:" + message); }
        };
        SdkHolder.loginCallback = new SdkHolder.LoginCallback() {
            public void onSuccess(LoginInfo info) { logins.add(info); }
            public void onFail(String message) { heard.add("loginFail:" + message); }
        };
        SdkHolder.payCallback = new SdkHolder.PayCallback() {
            public void onSuccess(String message) { heard.add("paid"); }
            public void onFail(String message) { heard.add("payFail:" + message); }
        };
        JqGame.sOnExitListener = () -> heard.add("exit");
        JqGame.sSwitchAccountListener = () -> heard.add("logout");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = FusionSdk.getInstance();
        // init runs before any listener is registered, and its result is delivered later through
        // registerSwitchListener.
        sdk.init(activity);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("jqgame.fusion_url");
    }

    @Test
    public void logsInReportsTheRoleAndPaysThroughTheChannel() throws Exception {
        sdk.registerSwitchListener();
        LoginInfo login = logIn();
        // The session the server holds under the returned token must match the uid handed to the
        // game and the user name kept in LoginState.
        JSONObject session = server.session(login.getToken());
        assertEquals(session.getString("uid"), login.getUid());
        assertEquals(session.getString("user_name"), LoginState.userName);
        assertEquals("[init:初始化成功]", heard.toString());

        sdk.commitRoleInfo(role("5"));
        // Level "5" on the first report after login gives submit type 1, unlike level "1" in the
        // role test.
        SubmitExtraDataParams data = last(DYBSDK.getSubmittedData());
        assertEquals(1, data.getSubmitType());
        assertEquals("r1", data.getRoleId());

        sdk.pay(payment());
        // Although the channel is set to fail, the order is still created on the server, and the
        // order id the channel received finds it there.
        assertTrue(Host.await(() -> heard.contains("payFail:支付失败")));
        PayParams pay = DYBSDK.getLastPayParams();
        JSONObject order = server.order(pay.getOrderId());
        assertEquals(login.getUid(), order.getString("uid"));
        assertEquals("gem60", order.getString("product_id"));
        assertEquals("6", pay.getMoney());
        DYBSDK.setPayResult(true);
        sdk.pay(payment());
        assertTrue(Host.await(() -> heard.contains("paid")));
    }

    @Test
    public void switchesExitAndLifecycleReachTheGameAndTheChannel() {
        sdk.registerSwitchListener();
        String uid = logIn().getUid();
        // Switching tells the game to log out and then logs in again, giving a second login with
        // another uid.
        sdk.switchAccount();
        assertTrue(heard.contains("logout"));
        assertTrue(Host.await(() -> logins.size() == 2));
        assertNotEquals(uid, logins.get(1).getUid());

        // A switch started inside the channel clears the token and tells the game as well, which
        // is the second "logout".
        DYBSDK.switchInChannel();
        assertEquals("", LoginState.token);
        assertEquals(2, heard.stream().filter("logout"::equals).count());
        sdk.exit();
        assertEquals("exit", last(heard));

        // Lifecycle events recorded earlier are skipped by starting the comparison at the current
        // size.
        int from = DYBSDK.getEvents().size();
        sdk.onStart(activity);
        sdk.onResume(activity);
        sdk.onPause(activity);
        sdk.onStop(activity);
        sdk.onRestart(activity);
        sdk.onDestroy(activity);
        assertEquals(List.of("onStart", "onResume", "onPause", "onStop", "onRestart", "onDestroy"),
                DYBSDK.getEvents().subList(from, DYBSDK.getEvents().size()));
    }

    @Test
    public void refusedOrFailedAnswersEndInTheFailureCallbacksWithTheStringTexts() {
        // Before any login the pay goes out with a token the server rejects, and the failure text
        // carries the server's BAD_TOKEN reason after "支付失败: ".
        sdk.pay(payment());
        sdk.fusionLogin("no-channel-user");
        assertTrue(Host.await(() -> heard.size() == 2));
        assertTrue(heard.toString(), heard.contains("payFail:支付失败: " + FusionServer.BAD_TOKEN));
        assertTrue(heard.toString(), heard.contains("loginFail:登录失败"));

        // With the server down, login and pay both fail. The pay text keeps its prefix, but the
        // reason comes from the connection error, so only the prefix is checked.
        server.stop();
        heard.clear();
        sdk.login(activity);
        sdk.pay(payment());
        assertTrue(Host.await(() -> heard.size() == 2));
        assertTrue(heard.toString(), heard.contains("loginFail:登录失败"));
        assertTrue(heard.toString(), heard.stream().anyMatch(s -> s.startsWith("payFail:支付失败: ")));
    }

    @Test
    public void initResultReachesAListenerRegisteredAfterIt() {
        // Idling lets the init result arrive before the first registration, and that registration
        // must still deliver it.
        shadowOf(Looper.getMainLooper()).idle();
        sdk.registerSwitchListener();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[init:初始化成功]", heard.toString());

        // The channel has reported a failed init (state 3) before the listener comes.
        ReflectionHelpers.setField(sdk, "initState", 3);
        // Each registration delivers the current init state, so with state 3 the second call adds
        // the failure and does not repeat the success.
        sdk.registerSwitchListener();
        assertEquals("[init:初始化成功, initFail:初始化失败]", heard.toString());
    }

    @Test
    public void roleSubmitTypeIsCreateForANewRoleAfterLoginAndLevelUpLater() {
        logIn();
        sdk.commitRoleInfo(role("1"));
        // As this test shows, the submit type is 2 for the first report after login at level "1",
        // 3 for the next report and 4 when the game exits.
        assertEquals(2, last(DYBSDK.getSubmittedData()).getSubmitType());
        sdk.commitRoleInfo(role("1"));
        assertEquals(3, last(DYBSDK.getSubmittedData()).getSubmitType());
        sdk.exit();
        assertEquals(4, last(DYBSDK.getSubmittedData()).getSubmitType());
    }

    /**
     * Waits only for the first login and returns it; later logins stay in logins for the tests to
     * read.
     */
    private LoginInfo logIn() {
        sdk.login(activity);
        assertTrue(Host.await(() -> !logins.isEmpty()));
        return logins.get(0);
    }

    /**
     * Builds the same role on server s1 each time, with only the level changing.
     */
    private static RoleInfo role(String level) {
        RoleInfo role = new RoleInfo();
        role.setGameServerId("s1");
        role.setRoleId("r1");
        role.setRoleName("Ann");
        role.setRoleLev(level);
        return role;
    }

    private static PaymentInfo payment() {
        PaymentInfo pay = new PaymentInfo();
        pay.setOrderAmount("6");
        pay.setProductId("gem60");
        pay.setSubject("60 gems");
        pay.setRoleId("r1");
        pay.setServerId("s1");
        return pay;
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list, which fails the test.
     */
    private static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }
}
