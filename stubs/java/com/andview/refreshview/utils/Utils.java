// Stand-in for XRefreshView (com.andview.refreshview.utils): string formatting.
package com.andview.refreshview.utils;

public class Utils {
    public static String format(String format, int arg) {
        return String.format(format, arg);
    }
}
