/*
 * Shows the exit prompt, built from a layout and views looked up by resource name. onCreate reads
 * the image and link addresses from ExitManager.sharedConfig, so that config must be set before
 * show, as ExitRunnable does. The image comes from cachedImage if it is set; otherwise ImageLoader
 * fetches it. The image opens the link, the exit button clears the login flag and calls
 * listener.onConfirm, and the other button only closes the dialog.
 */
package com.aldavio.sdk.gamesdk.module.exit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.device.info.DeviceUtils;
import app.game.model.ExitConfig;
import base.common.core.util.tools.ImageLoader;
import app.sdk.core.common.util.Logger;
import app.sdk.core.common.util.ResourceUtils;

public class ExitDialog extends Dialog {
    /**
     * layout
     */
    private RelativeLayout layout;
    private String imageUrl;
    /**
     * Package-visible so ExitBbsClickListener can read the link to open.
     */
    String exitUrl;
    private ExitConfig config;
    private ImageLoader imageLoader;
    /**
     * Never assigned in this class. When it is set elsewhere, it is shown instead of loading
     * imageUrl.
     */
    private Drawable cachedImage;

    Context context;
    ExitListener listener;

    public interface ExitListener {
        void onConfirm();
    }

    public ExitDialog(final Context context, int theme, ExitListener listener) {
        super(context, theme);
        imageLoader = new ImageLoader(context);
        this.context = context;
        this.listener = listener;
    }

    public ExitDialog(final Context context, final ExitListener listener) {
        // Uses the style resource found by name as the dialog theme.
        this(context, ResourceUtils.getResourceId("sim_MyDialogStyle", "style", context), listener);
        this.context = context;
        this.listener = listener;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = ResourceUtils.inflateLayout(context, "sim_exit_dialog");
        ImageView exitResImg = view.findViewById(ResourceUtils.getResourceId("sim_img_exit_res", "id", context));
        TextView exitBtn = view.findViewById(ResourceUtils.getResourceId("sim_btn_exit_game", "id", context));
        TextView bbsBtn = view.findViewById(ResourceUtils.getResourceId("sim_btn_enter_bbs", "id", context));
        layout = view.findViewById(ResourceUtils.getResourceId("sim_exit_bg", "id", context));
        DeviceUtils.setTextViewBackground(context, bbsBtn);
        // An alpha of 150 out of 255 leaves the background about 59% opaque.
        layout.getBackground().setAlpha(150);
        config = ExitManager.sharedConfig;
        imageUrl = config.getImageUrl();
        exitUrl = config.getLinkUrl();

        if (null == exitResImg) Logger.warn("exitResImg");
        if (cachedImage != null){
            exitResImg.setImageDrawable(cachedImage);
        }else {
            // A non-null return is shown at once; otherwise ExitImageCallback, when called, sets
            // the bitmap on this view.
            Bitmap image = imageLoader.load(imageUrl, exitResImg, new ExitImageCallback(this));
            if (image != null) exitResImg.setImageBitmap(image);
        }

        exitResImg.setOnClickListener(new ExitBbsClickListener(this));
        exitBtn.setOnClickListener(new ExitGameClickListener(this));
        // bbsBtn gets the continue listener, so that button closes the dialog instead of opening
        // the link.
        bbsBtn.setOnClickListener(new ContinueClickListener(this));
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
