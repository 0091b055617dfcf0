/*
 * Plain Dialog subclass whose confirm action only dismisses it; showContent does nothing here.
 */
package com.aldavio.sdk.gamesdk.module.loading;

import android.app.Dialog;
import android.content.Context;

public class ProgressDialog extends Dialog {

  public void showContent() {
  }

  /**
   * 确认: 关闭对话框
   */
  public void confirm() {
    dismiss();
  }

  protected ProgressDialog(Context context) {
    super(context);
  }
}
