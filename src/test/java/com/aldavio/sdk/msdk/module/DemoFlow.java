package com.aldavio.sdk.msdk.module;

import static java.nio.charset.StandardCharsets.UTF_8;

import android.content.res.ApkAssets;
import android.content.res.AssetManager;
import android.widget.TextView;

import com.aldavio.sdk.demo.MainActivity;
import com.aldavio.sdk.gamesdk.module.PermissionManager;
import com.aldavio.sdk.msdk.api.AbstractSdkApi;
import com.ft.gamesdk.m.demo.kk.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.game.GameSdkFacade;
import server.SdkServer;
import testsupport.Host;

/** The demo against the server stand-in, with fresh SDK singletons and SIMmulti_info settings of the test's own. */
abstract class DemoFlow {
    SdkServer server;
    ActivityController<MainActivity> controller;
    MainActivity activity;
    private ApkAssets[] shipped;

    @Before
    public void resetSdk() {
        ReflectionHelpers.setStaticField(game.core.sdk.platform.SdkManager.class, "sdkManager", null);
        ReflectionHelpers.setStaticField(sdk.core.manager.SdkManager.class, "instance", null);
        ReflectionHelpers.setStaticField(GameSdkFacade.class, "instance", null);
        AbstractSdkApi.instance = null;
        AbstractSdkApi.config = null;
        PermissionManager manager = PermissionManager.getInstance();
        ReflectionHelpers.setField(manager, "deniedPermissions", new ArrayList<String>());
        ReflectionHelpers.setField(manager, "isShowConfig", false);
        ReflectionHelpers.setField(manager, "isRequesting", false);
        server = new SdkServer("YOUR_APP_KEY").start(18880);
        Host.wifi();
    }

    @After
    public void stopServer() {
        server.stop();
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
        String text = new String(assets.open("SIMmulti_info").readAllBytes(), UTF_8)
                .replaceAll("(?m)^" + key + "=.*$", key + "=" + value);
        File apk = File.createTempFile("multi", ".apk");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/SIMmulti_info"));
            zip.write(text.getBytes(UTF_8));
        }
        shipped = assets.getApkAssets();
        ApkAssets[] all = Arrays.copyOf(shipped, shipped.length + 1);
        all[shipped.length] = ApkAssets.loadFromPath(apk.getPath());
        assets.setApkAssets(all, true);
    }

    MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return activity = controller.get();
    }

    String status() {
        return ((TextView) activity.findViewById(R.id.demo_toast)).getText().toString();
    }

    boolean initSucceeds() {
        return Host.await(() -> status().equals("初始化成功"));
    }
}
