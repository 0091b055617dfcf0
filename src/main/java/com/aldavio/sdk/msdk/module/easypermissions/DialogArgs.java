/*
 * Reads the rationale dialog's button labels, message, theme, request code and permission list
 * from a Bundle, then builds a non-cancelable AlertDialog in which one listener serves both
 * buttons.
 */
package com.aldavio.sdk.msdk.module.easypermissions;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Arguments of the rationale dialog.
 */
class DialogArgs {

    String positiveButton;
    String negativeButton;
    String rationaleMsg;
    int theme;
    int requestCode;
    String[] permissions;

    DialogArgs(Bundle args) {
        positiveButton = args.getString("positiveButton");
        negativeButton = args.getString("negativeButton");
        rationaleMsg = args.getString("rationaleMsg");
        // getInt yields 0 when the key is absent, and createDialog treats 0 as no explicit theme.
        theme = args.getInt("theme");
        requestCode = args.getInt("requestCode");
        permissions = args.getStringArray("permissions");
    }

    AlertDialog createDialog(Context context, DialogInterface.OnClickListener listener) {
        // Only a positive theme id reaches the Builder; 0 or a negative value falls back to the
        // context's default dialog theme.
        AlertDialog dialog = (theme > 0
                ? new AlertDialog.Builder(context, theme)
                : new AlertDialog.Builder(context))
                .setCancelable(false)
                .setPositiveButton(positiveButton, listener)
                .setNegativeButton(negativeButton, listener)
                .setMessage(rationaleMsg)
                .create();
        return dialog;
    }
}
