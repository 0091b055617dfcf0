/*
 * Abstract holder for the identity-verification dialog. submitIdentity checks the entered name and
 * ID number before sending them through ApiClient, and IdentityVerifyCallback handles the reply.
 */
package com.aldavio.sdk.gamesdk.module.login.ui2;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

import app.net.ApiClient;
import app.sdk.core.common.util.ToastUtils;
import com.aldavio.sdk.gamesdk.module.base.view.BaseView;

/**
 * 实名认证提示框holder
 *
 */
public abstract class IdentityVerifyView  extends BaseView  {
    private ApiClient api=null;
    Dialog dialog;
    Button submitButton;
    Button cancelButton;

    EditText nameInput;
    EditText idNumberInput;

    /**
     * Checks run in order and stop at the first failure with a toast: empty name, empty ID number,
     * name under 2 characters, then ID under 15 characters. For example, a two-character name with
     * a 14-character ID passes the name checks but is rejected on ID length. The request is sent
     * only when all checks pass.
     */
    final void submitIdentity() {
        String name = nameInput.getText().toString();
        String idNumber = idNumberInput.getText().toString();
        if (name.equals("") || name == "") {
            ToastUtils.showToast(context, "请输入您的名字");
        } else if (idNumber.equals("") || idNumber == "") {
            ToastUtils.showToast(context, "请输入您的身份证号");
        } else {
            if (name.length() < 2) {
                ToastUtils.showToast(context, "姓名最少2个字");
            } else if (idNumber.length() < 15) {
                ToastUtils.showToast(context, "身份证号错误");
            } else {
                api.verifyIdentity(idNumber, name, new IdentityVerifyCallback(this), true); // 实名认证
            }
        }

    }

    /**
     * The subclass's createView assigns the dialog, its buttons and the two input fields.
     */
    protected IdentityVerifyView(Context context) {
        super(context);
        api = new ApiClient(context);
    }
}
