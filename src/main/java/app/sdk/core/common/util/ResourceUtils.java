/*
 * Finds resource ids by name at run time and inflates layouts found that way.
 */
package app.sdk.core.common.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/** 按名称查找资源 */
public class ResourceUtils {

    /** Looks the resource up in the app's own package; 0 when there is none. */
    public static int getResourceId(String name, String type, Context context) {
        return getResourceId(name, type, context.getPackageName(), context);
    }

    public static int getResourceId(String name, String type, String pkg, Context context) {
        // getIdentifier returns 0 when the name, type or package is unknown; inflating that 0
        // throws from the inflater.
        return context.getResources().getIdentifier(name, type, pkg);
    }

    /** Inflates the named layout with no parent. */
    public static View inflateLayout(Context context, String layoutName) {
        // With a null root, the layout's own root layout parameters apply only once the view is
        // added to a parent.
        return LayoutInflater.from(context).inflate(getResourceId(layoutName, "layout", context), null);
    }
}
