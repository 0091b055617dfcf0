/*
 * A Parcelable result callback that can be handed to another process. Writing it to a Parcel
 * lazily creates a ReceiverStub and writes that binder. Reading it back builds an instance whose
 * receiver is the stub itself (same process) or a proxy (another process). When the stub gets
 * onResult, it posts delivery to the handler if one is set; otherwise it calls onReceiveResult
 * directly on the calling Binder thread.
 */
package com.aldavio.sdk.msdk.module.easypermissions.v4.os;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

public class ResultReceiver implements Parcelable {
   final boolean local;
   IResultReceiver receiver;
   final Handler handler;
   /**
    * Parcel looks up this CREATOR field to rebuild instances from parcelled data.
    */
   public static final Creator<ResultReceiver> CREATOR = new ResultReceiverCreator();

   /**
    * An unparcelled instance has no handler and local is false, so it only forwards through the
    * binder it read.
    */
   ResultReceiver(Parcel in) {
      this.local = false;
      this.handler = null;
      this.receiver = IResultReceiver.IResultReceiverStub.asInterface(in.readStrongBinder());
   }

   /**
    * Subclasses override this to receive results; the default does nothing.
    */
   protected void onReceiveResult(int resultCode, Bundle resultData) {
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel out, int flags) {
      // Locking makes concurrent writes create at most one stub, so every Parcel carries the same
      // binder.
      synchronized(this) {
         if (this.receiver == null) {
            this.receiver = new ReceiverStub();
         }

         out.writeStrongBinder(this.receiver.asBinder());
      }
   }

   // Binder side: delivers incoming results on the handler if one is set, otherwise directly
   class ReceiverStub extends IResultReceiver.IResultReceiverStub {
      ReceiverStub() {
      }

      /**
       * The handler is read per call, so each result is routed by whether this instance was given
       * a handler.
       */
      public void onResult(int resultCode, Bundle resultData) {
         Handler mHandler = ResultReceiver.this.handler;
         if (mHandler != null) {
            // Posting runs onReceiveResult later on the handler's thread; the task captures both
            // values because the Binder call returns at once.
            mHandler.post(ResultReceiver.this.new DeliverResultTask(resultCode, resultData));
         } else {
            ResultReceiver.this.onReceiveResult(resultCode, resultData);
         }

      }
   }

   /**
    * Carries one result to the handler's thread.
    */
   class DeliverResultTask implements Runnable {
      final int resultCode;
      final Bundle resultData;

      DeliverResultTask(int resultCode, Bundle resultData) {
         this.resultCode = resultCode;
         this.resultData = resultData;
      }

      public void run() {
         ResultReceiver.this.onReceiveResult(this.resultCode, this.resultData);
      }
   }
}
