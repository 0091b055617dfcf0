/*
 * Runs the demo's startup permission flow, with permission_mode 100 and with the shipped settings,
 * answering each system permission request through the activity's result as the platform would.
 * Each test checks which permissions are asked for and under which request code, which dialog a
 * denial brings, and that init reaches the server only once the flow lets the platform load.
 */
package com.aldavio.sdk.msdk.module;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES;
import static android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.aldavio.sdk.msdk.module.views.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class PermissionFlowTest extends DemoFlow {

    @Test
    public void mode100AsksForEachMissingPermissionAndGrantsLoadPlatform() throws Exception {
        // multiInfo must come before launch, because the settings are read as the demo starts.
        multiInfo("permission_mode", "100");
        launch();
        // Mode 100 asks for each missing permission in a request of its own, phone state first and
        // then storage, both under request code 3003.
        assertArrayEquals(new String[] {READ_PHONE_STATE}, answer(3003, true));
        assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE}, answer(3003, true));
        assertTrue(status(), initSucceeds());
    }

    @Test
    public void mode100DenialShowsRationaleWhoseConfirmOpensSettingsAndReturnLoadsPlatform() throws Exception {
        multiInfo("permission_mode", "100");
        launch();
        answer(3003, false);
        // A denial brings up a ConfirmDialog about the permission instead of asking again.
        Dialog rationale = ShadowDialog.getLatestDialog();
        assertTrue(rationale instanceof ConfirmDialog && rationale.isShowing());
        // Clearing the started activities makes the next one read below the settings screen rather
        // than the permission request.
        shadowOf(activity).clearNextStartedActivities();
        find(rationale, "confirm").performClick();
        assertFalse(rationale.isShowing());
        // Confirm opens the app's details page in the system settings for a result, under the same
        // code 3003.
        IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(3003, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.intent.getDataString());
        // The pause gives init time to go out if the flow went on; no init may reach the server
        // while the user is in the settings.
        Thread.sleep(300);
        assertTrue(server.requests("sdk/init").isEmpty());

        // Granting before the return and sending RESULT_CANCELED shows that, once back, the flow
        // checks the permissions themselves and not the result code.
        Host.grantAll();
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertTrue(status(), initSucceeds());
    }

    @Test
    public void mode100RationaleLaterLoadsPlatformOnceWithoutThePermission() throws Exception {
        multiInfo("permission_mode", "100");
        // Phone state is granted in advance, so the first 3003 request asks for storage alone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE);
        launch();
        answer(3003, false);
        // Choosing later on the rationale goes on without the permission; the next request, code
        // 0xe4, is then answered with a grant.
        find(ShadowDialog.getLatestDialog(), "cancel").performClick();
        answer(0xe4, true);
        assertTrue(status(), initSucceeds());
        Thread.sleep(300);
        // The pause and the count of one show the platform loaded only once, although two paths
        // lead to it.
        assertEquals(1, server.requests("sdk/init").size());
    }

    @Test
    public void platformStorageDenialShowsSettingsDialogAndComingBackAsksAgain() throws Exception {
        // Without multiInfo the shipped settings apply, and the first request is 0xe4 for storage.
        launch();
        answer(0xe4, false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请打开存储权限", shadowOf(dialog).getTitle().toString());
        shadowOf(activity).clearNextStartedActivities();
        // On this dialog the negative button is the one that opens the settings; idling the main
        // looper runs the start it posts.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // Pausing and resuming stands for the return from the settings, which asks for storage
        // again under 0xe4.
        controller.pause().resume();
        assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE}, answer(0xe4, true));
        assertTrue(status(), initSucceeds());
    }

    /** Answers the next permission dialog as the system does (through the activity's result); gives its permissions. */
    private String[] answer(int requestCode, boolean grant) {
        // A one-element array lets the lambda store the request it finds, since a captured local
        // would have to be final.
        IntentForResult[] asked = new IntentForResult[1];
        assertTrue(Host.await(() -> (asked[0] = shadowOf(activity).getNextStartedActivityForResult()) != null));
        assertEquals(requestCode, asked[0].requestCode);
        String[] names = asked[0].intent.getStringArrayExtra(EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, grant ? PERMISSION_GRANTED : PERMISSION_DENIED);
        if (grant) {
            // Granting in the shadow application first makes later permission checks agree with
            // the answer delivered below.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        // Names and results travel as the extras the platform uses, with every permission granted
        // or every one denied together.
        shadowOf(activity).receiveResult(asked[0].intent, Activity.RESULT_OK, new Intent()
                .putExtra(EXTRA_REQUEST_PERMISSIONS_NAMES, names).putExtra(EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        return names;
    }
}
