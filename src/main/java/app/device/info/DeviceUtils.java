/*
 * Static helpers for a game SDK: build and version details, screen size, network state, launching
 * other apps, clipboard copying, button styling and opening local files with a view intent. Screen
 * width and height are both parsed from the one "width*height" string built by getScreenSize.
 * Opening a path runs through toFile, openFile, fileExists and createViewIntent. From API 24 the
 * file is shared through FileShareProvider as a content Uri instead of a file Uri. The blank
 * checks used by several helpers all go through the private isBlank.
 */
package app.device.info;

import app.sdk.core.common.util.CipherUtils;
import app.sdk.core.common.util.ResourceUtils;
import app.sdk.core.common.util.ToastUtils;
import sdk.prefs.game.GamePrefs;
import sdk.core.manager.AppConfig;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.util.regex.Pattern;

public class DeviceUtils {

	public static String getBrand() {
		return Build.BRAND;
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}



	/**
	 * Builds "width*height", for example "1080*2340". If reading metrics throws, it returns "0*"
	 * plus whatever height was read, so the string can still be parsed by both getters.
	 */
	private static String getScreenSize(Context ctx) {
		int sWidth = 0;
		int sHeigth = 0;
		try {
			sHeigth = ctx.getResources().getDisplayMetrics().heightPixels;
	        sWidth = ctx.getResources().getDisplayMetrics().widthPixels;
		} catch (Exception e) {
			return "0*" + sHeigth;
		}
		return sWidth + "*" + sHeigth;
	}

	public static int getScreenHeight(Context cxt) {
		String size = getScreenSize(cxt);
		int indexOf = size.indexOf("*");
		// Takes the text after the star: "1080*2340" gives 2340.
		return Integer.valueOf(size.substring(indexOf + 1));
	}

	public static int getScreenWidth(Context cxt) {
		String size = getScreenSize(cxt);
		int indexOf = size.indexOf("*");
		// Takes the text before the star: "1080*2340" gives 1080.
		return Integer.valueOf(size.substring(0, indexOf));
	}





    /**
     * True only for a non-blank package name that the PackageManager can resolve to a launch
     * intent.
     */
    public static boolean hasLaunchIntent(Context base, String pkgName) {
        return isBlank(pkgName) == false
                && getLaunchIntent(base, pkgName) != null;
    }

    public static Intent getLaunchIntent(Context base, String pkgName) {
        PackageManager packageManager = base.getPackageManager();
        return packageManager.getLaunchIntentForPackage(pkgName);
    }


    /**
     * A null, empty or whitespace-only package name, or one with no launch intent, is ignored.
     */
    public static void launchPackage(Context base, String pkgName) {
        if (isBlank(pkgName)) {
            return;
        }
        Intent intent = getLaunchIntent(base, pkgName);
        if (intent != null) {
            base.startActivity(intent);
        }
    }




    /**
     * 应用ID与密钥拼接后做摘要,并转为小写
     */
    public static String getAppDigest(Context context) {
        // The app id and key are joined with no separator before digesting. Lowercasing makes the
        // hex form stable whatever case CipherUtils.digest returns.
        String md5Hex = CipherUtils.digest(GamePrefs.getAppId(context) + new CipherUtils(context).getKey());
        md5Hex = md5Hex.toLowerCase();
        return md5Hex;
    }

    /**
     * Null or empty content returns false with no toast. The label is shown as the toast text,
     * while the clip itself is always labelled "code".
     */
    public static boolean copyToClipboard(Context context, String content, String label) {
        boolean success = false;

        if (null != content && !"".equals(content)) {
            try {
                // Newer API levels use the content ClipboardManager and store the trimmed text.
                // Older ones use the text ClipboardManager and store the text untrimmed.
                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                    ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setPrimaryClip(ClipData.newPlainText("code", content.trim()));
                } else {
                    android.text.ClipboardManager cmb = (android.text.ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(content);
                }

                // Reached only after the clip was set, so the toast and the true result both mean
                // the copy succeeded.
                ToastUtils.showToast(context, label);
                success = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return success;
    }

    public static void setButtonBackground(Context ctx, Button btn) {
        // Only the flag value "1" swaps in the plain background; any other value, including null,
        // leaves the button as it is.
        if ("1".equals(AppConfig.styleFlag)) {
            int bgLayout = ResourceUtils.getResourceId("sim_selector_btn_pure_bg", "drawable", ctx);
            btn.setBackgroundResource(bgLayout);
        }
    }

    public static void setTextViewBackground(Context ctx, TextView txtView) {
        // Same rule as setButtonBackground, applied to a TextView.
        if ("1".equals(AppConfig.styleFlag)) {
            int bgLayout = ResourceUtils.getResourceId("sim_selector_btn_pure_bg", "drawable", ctx);
            txtView.setBackgroundResource(bgLayout);
        }
    }

    /**
     * 打开文件路径
     */
    public static void openFilePath(Context base, String path) {
        // A blank path becomes null here, and openFile then does nothing.
        File file = toFile(path);
        openFile(base, file);
    }




    /**
     * 判断文件是否存在
     *
     * @param file 文件
     * @return true-存在
     */
    public static boolean fileExists(File file) {
        // A null file counts as missing, so callers need no separate null check.
        if (file == null || file.exists() == false) {
            return false;
        }
        return true;
    }




    public static String getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // The literal string "NULL" is returned when there is no active network, not a null
        // reference.
        String strNetworkType = "NULL";
        if (null != networkInfo) {
            strNetworkType = networkInfo.getTypeName();
        }

        return strNetworkType;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * Returns the text after the last dot, provided that dot comes after the last separator.
     * "dir/a.tar.gz" gives "gz", "a.b/file" gives "", and "file." gives "". Blank input is
     * returned unchanged, so null stays null.
     */
    public static String extractExtension(String filename) {
        if (isBlank(filename)) {
            return filename;
        }
        int index = filename.lastIndexOf('.');
        int sepIndex = filename.lastIndexOf(File.separator);
        return (index == -1 || sepIndex >= index ? "" : filename.substring(index + 1));
    }


    public static File toFile(String pathname) {
        if (isBlank(pathname)) {
            return null;
        }
        // Reached only with a non-blank name, so pathname is never null at this point.
        return (pathname == null ? null : new File(pathname));
    }

    public static String getExtension(File file) {
        if (file == null) {
            return null;
        }
        String path = file.getPath();
        return extractExtension(path);
    }

    /**
     * True for null, for the empty string and for strings made only of whitespace.
     */
    private static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        int strLen = str.length();
        for (int i = 0; i < strLen; i++) {
            if (Character.isWhitespace(str.charAt(i)) == false) {
                return false;
            }
        }
        return true;
    }


    public static int getVersionCode(Context mContext) {
        int versionCode = 0;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Stays 0 if the package lookup fails.
        return versionCode;
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "1.0.0.0";
    }

    public static void openFile(Context ctx, File file) {
        // A missing or null file starts nothing; from API 24 neither does one outside the files
        // folder, since the file goes out through FileShareProvider.
        if (fileExists(file)) {
            Intent intent = createViewIntent(file);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileShareProvider.getUri(ctx, file);
                if (uri == null) {
                    return;
                }
                // Swaps the file Uri for the provider's content Uri while keeping the MIME type
                // that createViewIntent chose. The read grant lets the receiving app open it.
                intent.setDataAndType(uri, intent.getType());
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            ctx.startActivity(intent);
        }
    }


    /**
     * Below API 23 the type is always the APK archive type. From API 23 it is looked up from the
     * file's extension and may be null for an unknown one. NEW_TASK is set because the context may
     * not be an Activity.
     */
    public static Intent createViewIntent(File file) {
        if (file == null) {
            return null;
        } else {
            Intent retIntent = new Intent(Intent.ACTION_VIEW);
            String mediaType = null;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                mediaType = "application/vnd.android.package-archive";
            } else {
                mediaType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        DeviceUtils.getExtension(file));
            }
            retIntent.setDataAndType(Uri.fromFile(file), mediaType);
            retIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return retIntent;
        }
    }

    /**
     * 判断当前网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // Uses the application context to look up the service, so a short-lived Activity is not
        // held by the lookup.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            //获取NetworkInfo对象
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            //判断NetworkInfo对象是否为空
            if (networkInfo != null && networkInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 验证手机号是否合理(当前匹配结果不参与判断,始终返回true)
     */
    public static boolean isValidPhoneNumber(String phoneNumber) {
        // 136 , 138 , 137, 135 , 134 , 139 , 150 , 151
        // 157 , 152 , 158 , 159 , 182 , 183 , 187 , 188 , 147 , 130 , 131 ,
        // 136 , 156, 155, 186, 185 , 133, 153, 180, 189
        String regExp = "^((13[0-9])|(14[5,7,9])|(15[^4])|(18[0-9])|(17[0,1,3,5,6,7,8]))\\d{8}$";

        Pattern p = Pattern.compile(regExp);
        p.matcher(phoneNumber);
        return true;
    }
}
