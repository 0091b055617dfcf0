/*
 * Gives the web tests a fresh Robolectric activity per test. Installed apps are faked by
 * registering ResolveInfo entries with the shadow package manager, so intent resolution finds
 * them. clip() and started() read back what the code under test copied or asked to start.
 */
package com.aldavio.sdk.gamesdk.module.common.web;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Before;
import org.robolectric.Robolectric;

/** An activity; apps installed on demand. */
public abstract class WebTestBase {
    protected Activity activity;

    @Before
    public void startActivity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Registers pkg's ".Main" activity for exactly this intent; a different intent resolving to
     * the same package is not matched.
     */
    protected void handles(Intent intent, String pkg) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /**
     * An app counts as installed when the MAIN/LAUNCHER intent restricted to its package resolves.
     */
    protected void install(String pkg) {
        handles(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), pkg);
    }

    protected Intent view(String url) {
        return new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
    }

    /**
     * Expects a clip to exist; with nothing copied, the chain fails on the missing primary clip.
     */
    protected String clip() {
        return ((ClipboardManager) activity.getSystemService(ClipboardManager.class))
                .getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Each call pops one started intent and gives null once none are left.
     */
    protected Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }
}
