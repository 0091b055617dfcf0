/*
 * Reads back the analytics events the demo posts to sdk/event and checks which demo actions
 * produce them, and that the config status gates every one of them.
 */
package com.aldavio.sdk.msdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ft.gamesdk.m.demo.kk.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import sdk.core.manager.AppConfig;
import sdk.prefs.game.GamePrefs;
import testsupport.DemoTest;
import testsupport.Host;

public class EventsTest extends DemoTest {

    /**
     * Collects each recorded event's event_id in arrival order, so an index here matches the same
     * index in server.requests("sdk/event").
     */
    private List<String> events() {
        List<String> ids = new ArrayList<>();
        for (Map<String, String> event : server.requests("sdk/event")) {
            ids.add(event.get("event_id"));
        }
        return ids;
    }

    @Test
    public void initLoginPayAndExitEventsAndTheDeviceReachTheServer() {
        startDemo();
        assertTrue(Host.await(() -> server.requests("sdk/device").size() == 1));
        assertEquals(GamePrefs.getDeviceMac(activity), server.requests("sdk/device").get(0).get("mac"));
        click(R.id.loginBtn);
        click(R.id.payBtn);
        click(R.id.showExit);
        // Events arrive asynchronously, so the wait polls until all four ids are present; the
        // message shows what did arrive.
        assertTrue(events().toString(), Host.await(() -> events().containsAll(List.of("init_success", "login", "pay", "exit"))));
        // indexOf on the id list picks out the request map of the pay event, whose init_time must
        // match the value init stored.
        Map<String, String> pay = server.requests("sdk/event").get(events().indexOf("pay"));
        assertEquals(AppConfig.initTime, pay.get("init_time"));
        assertFalse(AppConfig.initTime.isEmpty());
    }

    @Test
    public void noEventIsReportedUnlessTheStatusIs100() {
        startDemo();
        int before = events().size();
        AbstractSdkApi.config.setStatus(0);
        click(R.id.payBtn);
        click(R.id.showExit);
        click(R.id.creatRoleBtn);
        // The role report still goes out with status 0, so its arrival shows the earlier clicks
        // were handled before the event count is compared.
        assertTrue(Host.await(() -> server.requests("role/action").size() == 1));
        assertEquals(before, events().size());
    }
}
