/*
 * Checks two ui2 dialog holders through anonymous subclasses whose createView builds only the
 * widgets each holder's logic reads and whose initView does nothing. The identity test drives
 * submitIdentity against the test server after a login, and the option test runs
 * OptionDialogListener's click path without starting the demo.
 */
package com.aldavio.sdk.gamesdk.module.login.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.aldavio.sdk.gamesdk.module.loading.ProgressDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import testsupport.DemoTest;
import testsupport.Host;

/** The dialog holders of ui2 as a subclass fills them: identity verification and the logout option. */
public class HolderDialogsTest extends DemoTest {

    @Test
    public void identitySubmitSendsNameAndIdAndClosesTheDialog() {
        startDemo();
        logIn();
        // The fields read below are set only inside createView, so the test relies on the holder's
        // construction calling it; the returned view is just one of those fields.
        IdentityVerifyView holder = new IdentityVerifyView(activity) {
            public View createView() {
                nameInput = new EditText(context);
                idNumberInput = new EditText(context);
                dialog = new Dialog(context);
                return nameInput;
            }

            public void initView() {
            }
        };
        holder.nameInput.setText("张三");
        holder.idNumberInput.setText("110101199001011234");
        holder.dialog.show();
        // Submit must send both inputs as rname and id_num to user/verify_identity, toast the
        // success text and dismiss the dialog, which is why the dialog is shown first.
        holder.submitIdentity();
        assertTrue(awaitToast("实名认证成功"));
        assertFalse(holder.dialog.isShowing());
        Map<String, String> sent = server.requests("user/verify_identity").get(0);
        assertEquals("张三 110101199001011234", sent.get("rname") + " " + sent.get("id_num"));
    }

    @Test
    public void logoutButtonConfirmsTheOptionDialog() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        OptionDialog holder = new OptionDialog() {
            public View createView() {
                return null;
            }

            public void initView() {
            }
        };
        // An empty ProgressDialog subclass serves as the holder's dialog, and showing it first
        // lets the click prove dismissal.
        holder.dialog = new ProgressDialog(screen) {
        };
        holder.logoutButton = new Button(screen);
        OptionDialogListener listener = new OptionDialogListener();
        // The listener reaches its holder only through dialogHolder, so the field must be set
        // before onClick.
        listener.dialogHolder = holder;
        holder.dialog.show();
        listener.onClick(holder.logoutButton);
        assertFalse(holder.dialog.isShowing());
    }
}
