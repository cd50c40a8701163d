/*
 * Formats the current time as text for log lines, creating a new SimpleDateFormat on each call in
 * the default locale and time zone.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formatting helpers for log timestamps.
 */
public class DateFormats {

    /**
     * Also read by RemoteLogger.uploadLogs, so reassigning it changes both nowDateTime and that
     * upload timestamp.
     */
    public static String dateTimePattern = "yyyy-MM-dd HH:mm:ss";
    public static String dateTimeMillisPattern = "yyyy-MM-dd HH:mm:ss SSS";

    public static String nowDateTime() {
        Date date = new Date();
        SimpleDateFormat df = new SimpleDateFormat(dateTimePattern);// 设置日期格式
        return df.format(date);
    }

    public static String formatNow(String pattern) {
        Date date = new Date();
        SimpleDateFormat df = new SimpleDateFormat(pattern);// 设置日期格式
        return df.format(date);
    }
}
