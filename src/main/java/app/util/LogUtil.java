/*
 * Writes to Android's log under a shared tag, with each message prefixed by the current date and
 * time from DateFormats. The enabled flag mutes logInfo and logError, but not logErrorWithTag.
 */
package app.util;

import android.util.Log;

public class LogUtil {

    public static boolean enabled = true;
    public static String TAG = "devlog";

    public static void logInfo(String message) {
        if (enabled) {
            Log.i(TAG, DateFormats.nowDateTime() + "  " + message);
        }
    }

    public static void logErrorWithTag(String tag, String message) {
        Log.e(tag, DateFormats.nowDateTime() + "  " + message);
    }

    public static void logError(String message) {
        if (enabled) {
            Log.e(TAG, DateFormats.nowDateTime() + "  " + message);
        }
    }
}
