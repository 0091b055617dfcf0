/*
 * Runs the demo end to end against a local server on the configured port and always releases that
 * server afterwards.
 */
package com.aldavio.sdk.demo;

import android.widget.TextView;

import com.ft.gamesdk.m.demo.kk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;

import app.sdk.core.common.util.CipherUtils;
import server.SdkServer;
import testsupport.Host;

/**
 * The start command, not a test (its name is outside surefire's default includes): starts the SDK server
 * stand-in on the port of server_url (SIMgame_info), then the demo under Robolectric, and prints the status
 * text once init has ended:
 * mvn -B -q test -Dtest=DemoLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class DemoLauncher {

    @Test
    public void startDemo() {
        // Reads server_url from the same SIMgame_info asset the demo uses, so the server and the
        // client agree on the port.
        String url = CipherUtils.loadProperties(RuntimeEnvironment.getApplication(), "SIMgame_info").getProperty("server_url");
        SdkServer server = new SdkServer("YOUR_APP_KEY").start(URI.create(url.trim()).getPort());
        try {
            Host.wifi();
            Host.grantAll();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            TextView status = activity.findViewById(R.id.demo_toast);
            // Matches the failure text "初始化失败：" as well as any other status that begins with
            // "初始化".
            Host.await(() -> status.getText().toString().startsWith("初始化"));
            System.out.println("demo: " + status.getText());
        } finally {
            server.stop();
        }
    }
}
