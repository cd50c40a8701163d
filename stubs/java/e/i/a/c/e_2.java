// Stand-in for FastBle (com.clj.fastble): notify callback (enabled, failed, each notification).
package e.i.a.c;

import com.clj.fastble.exception.BleException;

public abstract class e_2 {
    public abstract void g();

    public abstract void f(BleException exception);

    public abstract void e(byte[] data);
}
