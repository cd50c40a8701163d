// Stand-in for FastBle (com.clj.fastble): scan callback (started, each new device, finished).
package e.i.a.c;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class i_2 {
    public abstract void b(boolean success);

    public abstract void a(BleDevice device);

    public abstract void d(List<BleDevice> scanResultList);
}
