/*
 * Hands a URL to whatever app handles ACTION_VIEW for it.
 */
package sdk.core.base.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.sdk.core.common.util.Logger;

/** 浏览器 */
public class BrowserUtils {

    /** Opens the url in the system browser; with no app to open it, only a warning is logged. */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Needed because the context may be an Application, and starting an Activity from outside
        // an Activity requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.warn("no browser for " + url);
        }
    }
}
