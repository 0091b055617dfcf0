/*
 * Lazily creates the single SdkManager that games call; createPlatform builds a fresh GamePlatform
 * on every call from the given context, MultiInfo config and callback.
 */
package game.core.sdk.platform;

import android.content.Context;

import com.aldavio.sdk.msdk.api.AbstractSdkApi;
import com.aldavio.sdk.msdk.api.SdkApi;
import com.aldavio.sdk.msdk.api.callback.SdkCallback;
import com.aldavio.sdk.msdk.api.platform.GamePlatform;

import sdk.prefs.game.MultiInfo;

/**
 * 游戏调用的SDK入口，单例
 */
public class SdkManager extends AbstractSdkApi {

    private static SdkManager sdkManager;

    /**
     * The outer check skips locking once the instance exists; the inner check stops two racing
     * first calls from each creating one.
     */
    public static SdkManager getInstance() {
        if (sdkManager == null) {
            synchronized (SdkManager.class) {
                if (sdkManager == null) {
                    sdkManager = new SdkManager();
                }
            }
        }
        return sdkManager;
    }

    @Override
    public SdkApi createPlatform(Context context, MultiInfo config, SdkCallback callback) {
        return new GamePlatform(context, config, callback);
    }
}
