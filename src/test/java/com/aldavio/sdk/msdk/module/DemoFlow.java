/*
 * Lets a test change one line of the SIMmulti_info asset before the demo starts, and puts the
 * shipped assets back after each test. The changed copy goes into a temporary apk that is added to
 * the application's asset set, so later reads of SIMmulti_info give the changed text.
 */
package com.aldavio.sdk.msdk.module;

import static java.nio.charset.StandardCharsets.UTF_8;

import android.content.res.ApkAssets;
import android.content.res.AssetManager;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import testsupport.DemoTest;

/** The demo with SIMmulti_info settings of the test's own. */
abstract class DemoFlow extends DemoTest {
    /**
     * The application's asset set as it was before the change, kept for restoreAssets; it stays
     * null when a test changes nothing.
     */
    private ApkAssets[] shipped;

    @After
    public void restoreAssets() {
        // Tests that never call multiInfo leave shipped null, and the assets stay as they are.
        if (shipped != null) {
            assets().setApkAssets(shipped, true);
        }
    }

    private static AssetManager assets() {
        return RuntimeEnvironment.getApplication().getAssets();
    }

    /** Lays a copy of SIMmulti_info with key=value over the shipped asset, which stays as it is. */
    void multiInfo(String key, String value) throws Exception {
        AssetManager assets = assets();
        // (?m) lets ^ and $ match at each line, so only the line starting with key= is replaced;
        // for example, permission_mode=... becomes permission_mode=100. A key not in the file
        // leaves the text unchanged.
        String text = new String(assets.open("SIMmulti_info").readAllBytes(), UTF_8)
                .replaceAll("(?m)^" + key + "=.*$", key + "=" + value);
        File apk = File.createTempFile("multi", ".apk");
        apk.deleteOnExit();
        // An apk is a zip, so a single entry under assets/ is all ApkAssets needs to load it.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/SIMmulti_info"));
            zip.write(text.getBytes(UTF_8));
        }
        shipped = assets.getApkAssets();
        // The temporary apk goes last in the set, after the shipped ones.
        ApkAssets[] all = Arrays.copyOf(shipped, shipped.length + 1);
        all[shipped.length] = ApkAssets.loadFromPath(apk.getPath());
        assets.setApkAssets(all, true);
    }
}
