/*
 * Plain stand-in for the analytics SDK's (Toutiao AppLog) entry point, not the real SDK: only the
 * members the project calls. It records what it is told (init with its config, each resume and
 * pause) so a test can read it.
 */
package com.ss.android.common.applog;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class b_2 {
    private static e config;
    private static final List<String> events = new ArrayList<>();

    /** init with the finished config */
    public static void a(e initConfig) {
        config = initConfig;
        events.add("init");
    }

    /** the app's activity resumed */
    public static void b(Context context) {
        events.add("resume");
    }

    /** the app's activity paused */
    public static void a(Context context) {
        events.add("pause");
    }

    public static e getConfig() {
        return config;
    }

    /** "init", "resume" and "pause", in the order they came */
    public static List<String> getEvents() {
        return Collections.unmodifiableList(events);
    }
}
