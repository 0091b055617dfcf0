/*
 * Platform subclass that hands login, exit, account switching and permission results to the
 * GameSdkFacade singleton, and dismisses or reattaches the float ball as the activity pauses and
 * resumes. Initialization asks the facade for storage permission and then logs in with the
 * loginCallback inherited from Platform. Every override except initPlatform, exit and doLogin
 * calls the superclass first, so the base class handles each event before the facade or float ball
 * sees it.
 */
package com.aldavio.sdk.msdk.api.platform;

import android.content.Context;

import app.game.GameSdkFacade;
import com.aldavio.sdk.gamesdk.module.floatball.FloatBallManager;
import com.aldavio.sdk.msdk.api.Platform;
import com.aldavio.sdk.msdk.api.callback.SdkCallback;
import sdk.prefs.game.MultiInfo;

public class GamePlatform extends Platform {
    public GamePlatform(Context context, MultiInfo config, SdkCallback callback) {
        super(context, config, callback);
    }

    @Override
    protected void initPlatform() {
        // appContext and loginCallback come from Platform, so this first login reports its result
        // to the base class's callback rather than to a caller-supplied one.
        GameSdkFacade.getInstance().requestStoragePermissionAndLogin(appContext, loginCallback);
    }

    @Override
    public void exit(Context context, SdkCallback callback) {
        // The superclass is skipped here, leaving exit wholly to the facade.
        GameSdkFacade.getInstance().exit(context, callback);
    }

    @Override
    public void setBackToLoginListener(final SdkCallback callback) {
        // Registers with the base class first, then hands the same callback to the facade.
        super.setBackToLoginListener(callback);
        GameSdkFacade.getInstance().setBackToLoginListener(callback);
    }

    @Override
    public void setSwitchAccountListener(SdkCallback listener) {
        super.setSwitchAccountListener(listener);
        GameSdkFacade.getInstance().setSwitchAccountListener(listener);
    }

    @Override
    public void changeAccount(Context context, SdkCallback listener) {
        super.changeAccount(context, listener);
        GameSdkFacade.getInstance().switchAccount(context, listener);
    }

    @Override
    protected void doLogin(SdkCallback callback) {
        // Login on this platform is carried out through the facade's login with the given
        // callback.
        GameSdkFacade.getInstance().login(appContext, callback);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the attach call in onResume, which puts the float ball back before the
        // facade resumes.
        FloatBallManager.getInstance().dismissFloat();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        GameSdkFacade.getInstance().onRequestPermissionsResult(appContext, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        FloatBallManager.getInstance().attach(appContext);
        GameSdkFacade.getInstance().onResume(appContext);
    }

}
