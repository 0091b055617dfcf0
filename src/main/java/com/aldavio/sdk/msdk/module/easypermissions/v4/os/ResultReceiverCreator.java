/*
 * Parcelable creator for ResultReceiver that builds a new ResultReceiver from each parcel.
 */
package com.aldavio.sdk.msdk.module.easypermissions.v4.os;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ResultReceiver from its parcel.
 */
class ResultReceiverCreator implements Parcelable.Creator<ResultReceiver> {
   public ResultReceiver createFromParcel(Parcel in) {
      return new ResultReceiver(in);
   }

   public ResultReceiver[] newArray(int size) {
      // Only the size is set, and every slot starts null.
      return new ResultReceiver[size];
   }
}
