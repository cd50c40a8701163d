package result.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface with a single call. Both sides must use the same descriptor string, or
 * enforceInterface rejects the incoming call.
 */
public interface IResultReceiver extends IInterface {
    void sendResult(int i, Bundle bundle) throws RemoteException;

    abstract class ResultReceiverStub extends Binder implements IResultReceiver {
        public ResultReceiverStub() {
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        /**
         * Returns null for a null binder. A binder from the same process yields its local object
         * directly, so no parceling happens. Any other binder is wrapped in a proxy.
         */
        public static IResultReceiver fromBinder(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IResultReceiver)) {
                return new ResultReceiverProxy(binder);
            }
            return (IResultReceiver) queryLocalInterface;
        }

        public static IResultReceiver getDefault() {
            return ResultReceiverProxy.defaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Code 1 is sendResult. Fields are read in the order the proxy writes them: the int
            // code, then a presence flag, then the Bundle only when the flag is nonzero.
            if (i == 1) {
                parcel.enforceInterface("android.support.v4.os.IResultReceiver");
                sendResult(parcel.readInt(), parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null);
                return true;
            } else if (i != 1598968902) {
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                // Answers the interface query by writing back the descriptor.
                parcel2.writeString("android.support.v4.os.IResultReceiver");
                return true;
            }
        }

        public static class ResultReceiverProxy implements IResultReceiver {
            /**
             * Fallback used when transact returns false. It is null unless something assigns it.
             */
            public static IResultReceiver defaultImpl;
            public IBinder remote;

            public ResultReceiverProxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public void sendResult(int i, Bundle bundle) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.support.v4.os.IResultReceiver");
                    obtain.writeInt(i);
                    if (bundle != null) {
                        obtain.writeInt(1);
                        bundle.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Flag 1 is FLAG_ONEWAY, so there is no reply parcel and the caller does not
                    // wait. If transact returns false and a default implementation is set, the
                    // result goes to it instead.
                    if (this.remote.transact(1, obtain, null, 1) || ResultReceiverStub.getDefault() == null) {
                        return;
                    }
                    ResultReceiverStub.getDefault().sendResult(i, bundle);
                } finally {
                    // The parcel is recycled on every path, including when transact throws.
                    obtain.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
