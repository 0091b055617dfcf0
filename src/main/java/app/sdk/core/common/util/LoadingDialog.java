/*
 * A ProgressDialog whose only change is a fixed loading message set at construction; callers still
 * decide when to show and dismiss it.
 */
package app.sdk.core.common.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The wait dialog ApiClient shows while a request runs; ProxyCallback dismisses it. show() and
 * dismiss() are ProgressDialog's own.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        setMessage("加载中...");
    }
}
