// Stand-in for FastBle (com.clj.fastble): MTU callback (changed, failed).
package e.i.a.c;

import com.clj.fastble.exception.BleException;

public abstract class d_2 {
    public abstract void e(int mtu);

    public abstract void f(BleException exception);
}
