/*
 * Robolectric tests for ToutiaoAppLog.init, onResume and onPause, checked through b_2.getEvents()
 * and b_2.getConfig(). init only has an effect when AppInfo.appId is set and the JRTT meta-data
 * equals "JRTT"; otherwise resume and pause record nothing either.
 */
package app.init;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.sdk.core.common.config.AppInfo;

import com.ss.android.common.applog.b_2;
import com.ss.android.common.applog.e;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class ToutiaoAppLogTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ToutiaoAppLog log;
    private int from;

    @Before
    public void setUp() {
        // Clears the singleton so getInstance builds a fresh one and no earlier init carries over.
        ToutiaoAppLog.instance = null;
        log = ToutiaoAppLog.getInstance();
        // The events list outlives each test, so events() reads only the entries added after this
        // offset.
        from = b_2.getEvents().size();
    }

    @After
    public void tearDown() {
        // Restores the statics the tests change, so the next test starts with appId 0 and an empty
        // name.
        AppInfo.appId = 0;
        AppInfo.appName = "";
    }

    @Test
    public void initStartsTheAnalyticsAndResumeAndPauseReachIt() {
        AppInfo.appId = 1128;
        AppInfo.appName = "demo";
        Host.metaData("JRTT", "JRTT");
        Host.metaData("mdid", "ch7");
        log.init(context);
        log.onResume(context);
        log.onPause(context);
        assertEquals(List.of("init", "resume", "resume", "pause"), events());
        e config = b_2.getConfig();
        assertEquals(1128, config.getAppId());
        assertEquals("demo", config.getAppName());
        assertEquals("ch7", config.getChannel());
    }

    @Test
    public void withoutAppIdOrChannelFlagNothingStarts() {
        Host.metaData("JRTT", "JRTT");
        // appId is still 0 here, so this init must do nothing.
        log.init(context);
        AppInfo.appId = 1128;
        // Now appId is set but the flag is not "JRTT", so init again does nothing, and resume and
        // pause add no events.
        Host.metaData("JRTT", "OTHER");
        log.init(context);
        log.onResume(context);
        log.onPause(context);
        assertEquals(List.of(), events());
    }

    private List<String> events() {
        return b_2.getEvents().subList(from, b_2.getEvents().size());
    }
}
