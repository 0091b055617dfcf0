/*
 * Parcelable holder for a settings dialog's theme, texts and request code. writeToParcel and the
 * Parcel constructor must list the fields in the same order, because a Parcel is read back by
 * position.
 */
package com.aldavio.sdk.msdk.module.easypermissions;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Settings of the dialog that leads to the app's settings screen, kept across a parcel.
 */
public class AppSettingsDialog implements Parcelable {
    /**
     * CREATOR is the static field Android looks up to rebuild the object from a parcel; here it is
     * an AppSettingsDialogCreator.
     */
    public static final Parcelable.Creator CREATOR = new AppSettingsDialogCreator();

    int theme;
    String rationale;
    String title;
    String positiveButton;
    String negativeButton;
    int requestCode;

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    AppSettingsDialog(Parcel in) {
        theme = in.readInt();
        rationale = in.readString();
        title = in.readString();
        positiveButton = in.readString();
        negativeButton = in.readString();
        requestCode = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be written at the same position here as it is read in the constructor.
        dest.writeInt(theme);
        dest.writeString(rationale);
        dest.writeString(title);
        dest.writeString(positiveButton);
        dest.writeString(negativeButton);
        dest.writeInt(requestCode);
    }
}
