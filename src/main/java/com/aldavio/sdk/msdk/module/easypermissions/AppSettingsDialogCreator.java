/*
 * Parcelable.Creator for AppSettingsDialog: the raw-typed createFromParcel and newArray delegate
 * to typed helpers that call the Parcel constructor or allocate an array of the requested size.
 */
package com.aldavio.sdk.msdk.module.easypermissions;

import android.os.Parcel;
import android.os.Parcelable;

final class AppSettingsDialogCreator implements Parcelable.Creator {
    public AppSettingsDialog parseParcel(Parcel parcel) {
        return new AppSettingsDialog(parcel);
    }

    public AppSettingsDialog[] arrayOf(int size) {
        return new AppSettingsDialog[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.parseParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return this.arrayOf(size);
    }
}
