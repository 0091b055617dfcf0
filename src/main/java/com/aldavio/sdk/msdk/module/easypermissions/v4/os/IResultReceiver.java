/*
 * Declares a one-method Binder interface that carries an int result code and an optional Bundle
 * across processes, plus an abstract stub that receives those calls. asInterface turns any IBinder
 * into an IResultReceiver: it returns the local object when the binder lives in this process and
 * otherwise wraps it in a proxy. On the receiving side, onTransact decodes transaction 1 into an
 * onResult call. Every step uses the same descriptor string, so sender and receiver must agree on
 * it or enforceInterface rejects the call.
 */
package com.aldavio.sdk.msdk.module.easypermissions.v4.os;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
   void onResult(int resultCode, Bundle resultData);

   public abstract static class IResultReceiverStub extends Binder implements IResultReceiver {
      public IResultReceiverStub() {
         // Registering under the descriptor is what lets queryLocalInterface find this object
         // again when asInterface is handed its own binder.
         this.attachInterface(this, "android.support.v4.os.IResultReceiver");
      }

      public static IResultReceiver asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            IInterface iin = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            // A non-null local interface means caller and stub share a process, so calls go
            // straight to the object with no Parcel marshalling.
            return iin != null && iin instanceof IResultReceiver ? (IResultReceiver)iin : new IResultReceiverProxy(binder);
         }
      }

      public IBinder asBinder() {
         return this;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         switch (code) {
            case 1:
               data.enforceInterface("android.support.v4.os.IResultReceiver");
               // Read order must match the writer: first the result code, then an int flag, and
               // the Bundle only when that flag is non-zero, so a flag of 0 delivers null.
               this.onResult(data.readInt(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
               return true;
            // The framework's descriptor query is answered with the same string used by
            // attachInterface and enforceInterface.
            case INTERFACE_TRANSACTION:
               reply.writeString("android.support.v4.os.IResultReceiver");
               return true;
            default:
               // Unknown codes fall back to Binder's default handling.
               return super.onTransact(code, data, reply, flags);
         }
      }

      private static class IResultReceiverProxy implements IResultReceiver {
         private IBinder remote;

         IResultReceiverProxy(IBinder remote) {
            this.remote = remote;
         }

         public IBinder asBinder() {
            return this.remote;
         }

         public void onResult(int resultCode, Bundle resultData) {
         }
      }
   }
}
