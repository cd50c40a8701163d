// Stand-in for FastBle (com.clj.fastble): connection callback (start, fail, success, disconnected).
package e.i.a.c;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

public abstract class b {
    public abstract void f();

    public abstract void c(BleDevice device, BleException exception);

    public abstract void d(BleDevice device, BluetoothGatt gatt, int status);

    public abstract void e(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}
