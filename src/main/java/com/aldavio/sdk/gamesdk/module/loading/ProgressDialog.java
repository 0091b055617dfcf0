package com.aldavio.sdk.gamesdk.module.loading;

import android.app.Dialog;

/**
 * Dialog with an empty showContent; only this package or subclasses can construct it.
 */
public class ProgressDialog extends Dialog {

  public void showContent() {
  }

  protected ProgressDialog() {
    super(null);
  }
}
