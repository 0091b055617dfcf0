/*
 * A message dialog with confirm and cancel buttons whose layout and view ids are looked up by name
 * through ResourceUtils. The message and button texts are stored as fields and only applied in
 * onCreate, so the setters must be called before the dialog is first shown. The click listeners
 * read the package-private listener field at click time, so a listener set after showing still
 * takes effect.
 */
package com.aldavio.sdk.msdk.module.views;

import app.sdk.core.common.util.ResourceUtils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

public class ConfirmDialog extends Dialog{
    private Context context;
    private Button confirmButton;
    private Button cancelButton;
    private TextView messageView;
    /**
     * Package-private so CancelClickListener and ConfirmClickListener can read it when a button is
     * clicked.
     */
    ConfirmListener listener;

    private String message;
    private String confirmText;
    private String cancelText;

    public ConfirmDialog(Context context, int themeResId, String message) {
        super(context, themeResId);
        this.context = context;
        this.message = message;
    }

    public void setListener(ConfirmListener listener){
        // A null argument is ignored, so once a listener is set it cannot be cleared through this
        // method.
        if(null != listener){
            this.listener = listener;
        }
    }

    public void setConfirmText(String txt){
        this.confirmText = txt;
    }

    public void setCancelText(String txt){
        this.cancelText = txt;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain views with the ids message, cancel and confirm, or the setText
        // calls below fail on a null view.
        setContentView(ResourceUtils.getResourceId("sim_confirm_dialog", "layout", context));
        messageView = findViewById(ResourceUtils.getResourceId("message", "id", context));
        cancelButton = findViewById(ResourceUtils.getResourceId("cancel", "id", context));
        confirmButton = findViewById(ResourceUtils.getResourceId("confirm", "id", context));
        confirmButton.setText(confirmText);
        cancelButton.setText(cancelText);
        messageView.setText(message);

        cancelButton.setOnClickListener(new CancelClickListener(this));
        confirmButton.setOnClickListener(new ConfirmClickListener(this));

        // This blocks only outside touches; it does not change whether the back key cancels the
        // dialog.
        setCanceledOnTouchOutside(false);
    }

    public interface ConfirmListener{
        void onCancel();
        void onConfirm();
    }
}
