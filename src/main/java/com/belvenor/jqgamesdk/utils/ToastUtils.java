/*
 * Shows a short toast through SdkHolder.gameActivity, which must be set before any call.
 */
package com.belvenor.jqgamesdk.utils;

import android.widget.Toast;

import com.belvenor.jqgamesdk.common.SdkHolder;

public class ToastUtils {

  public static void show(String message) {
    Toast.makeText(SdkHolder.gameActivity, message, Toast.LENGTH_SHORT).show();
  }
}
