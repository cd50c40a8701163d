// Stand-in for XRefreshView (com.andview.refreshview.utils): string formatting.
package e.a.a.i;

public class b {
    public static String d(String format, int arg) {
        return String.format(format, arg);
    }
}
