package app.media;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteServiceProxy implements IInterface {
   public final int kind;
   public final IBinder binder;
   public final String descriptor;

   public RemoteServiceProxy(IBinder binder, String descriptor, int kind) {
      this.kind = kind;
      this.binder = binder;
      this.descriptor = descriptor;
   }

   @Override
   public final IBinder asBinder() {
      // Both branches return the same binder, so kind does not change the result.
      switch(this.kind) {
      case 0:
         return this.binder;
      default:
         return this.binder;
      }
   }

   /**
    * data is recycled on every path. On success the caller owns reply and must recycle it. On a
    * RuntimeException or RemoteException, reply is recycled before the rethrow.
    */
   public Parcel transact(int code, Parcel data) throws RemoteException {
      Parcel reply = Parcel.obtain();

      try {
         this.binder.transact(code, data, reply, 0);
         reply.readException();
      } catch (RuntimeException | RemoteException e) {
         reply.recycle();
         throw e;
      } finally {
         data.recycle();
      }

      return reply;
   }

   public Parcel obtainRequestParcel() {
      Parcel data = Parcel.obtain();
      // The interface token goes first so the remote side can check the descriptor before reading
      // the payload.
      data.writeInterfaceToken(this.descriptor);
      return data;
   }
}
