// Stand-in for FastBle (com.clj.fastble): write callback (packet current of total written, failed).
package e.i.a.c;

import com.clj.fastble.exception.BleException;

public abstract class k_2 {
    public abstract void f(int current, int total, byte[] justWrite);

    public abstract void e(BleException exception);
}
