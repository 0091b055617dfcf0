/*
 * Puts a bitmap delivered by ImageLoader on its target view. The dialog argument is not kept.
 */
package com.aldavio.sdk.gamesdk.module.exit;

import android.graphics.Bitmap;
import android.widget.ImageView;

import base.common.core.util.tools.ImageLoader;

class ExitImageCallback implements ImageLoader.ImageCallback{
    ExitImageCallback(ExitDialog exitDialog){}

    @Override
    public void onLoaded(Bitmap bitmap, ImageView imageView, String s) {
        imageView.setImageBitmap(bitmap);
    }
}
