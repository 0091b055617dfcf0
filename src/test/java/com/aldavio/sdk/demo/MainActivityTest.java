/*
 * Starts MainActivity with no server running, then checks that each demo button exists and that
 * init reports failure.
 */
package com.aldavio.sdk.demo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ft.gamesdk.m.demo.kk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithItsButtonsAndInitFailsWithoutServer() {
        Host.wifi();
        Host.grantAll();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One id per demo button; a layout change that drops any of them fails here.
        for (int id : new int[] {R.id.loginBtn, R.id.changeAccountBtn, R.id.payBtn, R.id.showExit, R.id.creatRoleBtn,
                R.id.submitDataBtn, R.id.upgradeDataBtn, R.id.getappconfigBtn, R.id.fixNameDataBtn}) {
            assertNotNull(activity.findViewById(id));
        }
        TextView status = activity.findViewById(R.id.demo_toast);
        // The current status text is the assertion message, so a failed wait shows what the screen
        // said.
        assertTrue(status.getText().toString(),
                Host.await(() -> status.getText().toString().startsWith("初始化失败：")));
    }
}
