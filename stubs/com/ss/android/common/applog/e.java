/*
 * Plain stand-in for the analytics SDK's (Toutiao AppLog) init config, not the real SDK: only the
 * members the project calls. e.a(context) starts a config, a(appName) / b(channel) / a(appId)
 * fill it, a() gives the finished config for b_2.a(config).
 */
package com.ss.android.common.applog;

import android.content.Context;

public class e {
    private final Context context;
    private String appName;
    private String channel;
    private int appId;

    private e(Context context) {
        this.context = context;
    }

    public static e a(Context context) {
        return new e(context);
    }

    public e a(String appName) {
        this.appName = appName;
        return this;
    }

    public e b(String channel) {
        this.channel = channel;
        return this;
    }

    public e a(int appId) {
        this.appId = appId;
        return this;
    }

    /** the finished config: a copy that later changes to this builder do not touch */
    public e a() {
        e config = new e(context);
        config.appName = appName;
        config.channel = channel;
        config.appId = appId;
        return config;
    }

    public String getAppName() {
        return appName;
    }

    public String getChannel() {
        return channel;
    }

    public int getAppId() {
        return appId;
    }
}
