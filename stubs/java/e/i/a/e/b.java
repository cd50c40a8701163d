// Stand-in for FastBle (com.clj.fastble): scan rule (time-out) and its builder a.
package e.i.a.e;

public class b {
    public long scanTimeOut;

    public static class a {
        private long scanTimeOut;

        public a c(long timeOut) {
            scanTimeOut = timeOut;
            return this;
        }

        public b b() {
            b rule = new b();
            rule.scanTimeOut = scanTimeOut;
            return rule;
        }
    }
}
