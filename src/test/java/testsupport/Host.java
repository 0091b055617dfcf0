/*
 * Static helpers that set up the Robolectric host for the SDK tests and wait on asynchronous work.
 * wifi and grantAll change the shadowed application's network and permissions, and metaData edits
 * the app's ApplicationInfo in the shadow package manager. await is the one waiting loop the tests
 * use: it drives the main looper while real threads answer.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the tests need of the Robolectric host: a named network, granted permissions, waiting for answers. */
public final class Host {

    /**
     * No instances; every member is static.
     */
    private Host() {
    }

    /** A connected Wi-Fi network whose type has a name, as on a device. */
    public static void wifi() {
        Application app = RuntimeEnvironment.getApplication();
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // ShadowNetworkInfo.newInstance leaves the type name unset, so it is written into the
        // field that NetworkInfo.getTypeName returns.
        ReflectionHelpers.setField(info, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    public static void grantAll() {
        // Only these three are granted; any other permission the code checks stays denied.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE");
    }

    /** A manifest meta-data entry of the app. */
    public static void metaData(String name, String value) {
        Application app = RuntimeEnvironment.getApplication();
        // The package manager's own stored info, so later reads of the app's meta-data see the
        // change.
        ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        // An app without meta-data has a null Bundle, so one is made before the first put.
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        // putString replaces an earlier value under the same name, as DomainOptimizerTest relies
        // on when it points to a second list.
        info.metaData.putString(name, value);
    }

    /**
     * Runs the main looper, its clock moving as time passes, until the condition holds; answers come from
     * background threads and some steps are posted with a delay.
     */
    public static boolean await(BooleanSupplier condition) {
        // A 10 s real-time deadline, checked only after the condition has failed.
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked first, so one that already holds returns at once without idling
        // the looper.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // Each round moves the looper clock 20 ms and sleeps 20 ms of real time, keeping the
            // two clocks close; a step posted with a 100 ms delay runs after about five rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt visible to the caller and reports the condition as not met.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }
}
