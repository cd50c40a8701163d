// Stand-in for FastBle (com.clj.fastble): hex helpers (lower case, no separators).
package e.i.a.f;

public class b {
    public static String c(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte x : data) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    public static String f(byte[] data) {
        if (data == null || data.length < 1) {
            return null;
        }
        return c(data);
    }
}
