/*
 * Binder interface with a single one-way call that hands an int result code and an optional Bundle
 * to another process. fromBinder turns an IBinder into a usable object. It returns the local stub
 * when the binder lives in this process, and otherwise a proxy. The proxy writes the interface
 * token, the code, a presence flag and the Bundle into a Parcel. ResultReceiverStub.onTransact
 * reads them back in that order and calls sendResult.
 */
package result.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
    void sendResult(int resultCode, Bundle resultData) throws RemoteException;

    abstract class ResultReceiverStub extends Binder implements IResultReceiver {
        public ResultReceiverStub() {
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        public static IResultReceiver fromBinder(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // The local lookup succeeds only for a stub in this process that registered the same
            // descriptor through attachInterface, so the call skips parceling.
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
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The second int is the presence flag written by the proxy; the Bundle is read only
            // when it is non-zero. Changing the write order in the proxy breaks this read.
            if (code == IBinder.FIRST_CALL_TRANSACTION) {
                data.enforceInterface("android.support.v4.os.IResultReceiver");
                sendResult(data.readInt(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                return true;
            } else if (code != IBinder.INTERFACE_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            } else {
                // INTERFACE_TRANSACTION asks for the descriptor, which is written into the reply.
                reply.writeString("android.support.v4.os.IResultReceiver");
                return true;
            }
        }

        public static class ResultReceiverProxy implements IResultReceiver {
            /**
             * Fallback receiver used when transact returns false; static, so it is shared by every
             * proxy.
             */
            public static IResultReceiver defaultImpl;
            public IBinder remote;

            public ResultReceiverProxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public void sendResult(int resultCode, Bundle resultData) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.v4.os.IResultReceiver");
                    data.writeInt(resultCode);
                    if (resultData != null) {
                        data.writeInt(1);
                        resultData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // FLAG_ONEWAY with a null reply means the caller does not wait and gets
                    // nothing back. The fallback runs only when transact reports failure and
                    // defaultImpl is set.
                    if (this.remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY) || ResultReceiverStub.getDefault() == null) {
                        return;
                    }
                    ResultReceiverStub.getDefault().sendResult(resultCode, resultData);
                } finally {
                    // Recycled in finally so the Parcel returns to the pool even if transact
                    // throws.
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
