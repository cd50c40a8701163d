/*
 * Parses user-entered numbers that may use a comma as the decimal mark, and reads the app's
 * version name. On API 24 and up, the double and float parsers use the app-wide NumberFormat from
 * AppConfig when one exists. Otherwise they fall back to replacing commas with dots.
 * parseIntLocalized applies only that replacement before Integer.parseInt.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import app.core.AppConfig;

import java.text.NumberFormat;
import java.text.ParseException;

/**
 * Locale-aware numeric parsing helpers.
 */
public class NumberParser {

    /**
     * Parse a localized numeric string (compat version).
     */
    public static double parseDoubleLocalized(String text) {
        double value;
        // When a format is used, the result follows its locale, and NumberFormat.parse stops at
        // the first character it cannot use rather than failing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NumberFormat format = AppConfig.getNumberFormat();
            if (format != null) {
                try {
                    value = format.parse(text).doubleValue();
                } catch (ParseException e) {
                    e.printStackTrace();
                    // Fallback: "1,5" becomes "1.5" and parses to 1.5. Empty text still throws
                    // NumberFormatException here, since this method has no empty check.
                    value = Double.parseDouble(text.replaceAll(",", "."));
                }
            } else {
                value = Double.parseDouble(text.replaceAll(",", "."));
            }
        } else {
            value = Double.parseDouble(text.replaceAll(",", "."));
        }
        return value;
    }

    /**
     * Parse a localized numeric string using the current Locale rules.
     */
    public static float parseFloatLocalized(String text) {
        // Null or empty text gives 0 instead of throwing.
        if (TextUtils.isEmpty(text))
            return 0;
        float value;

        if (text.contains(",")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                NumberFormat format = AppConfig.getNumberFormat();
                if (format != null) {
                    try {
                        value = format.parse(text).floatValue();
                    } catch (ParseException e) {
                        e.printStackTrace();
                        value = Float.parseFloat(text.replaceAll(",", "."));
                    }
                } else {
                    value = Float.parseFloat(text.replaceAll(",", "."));
                }
            } else {
                value = Float.parseFloat(text.replaceAll(",", "."));
            }
        } else {
            // Text without a comma skips the locale format and uses Float.parseFloat, which reads
            // a dot as the decimal mark: "3.6" gives 3.6.
            value = Float.parseFloat(text);
        }
        return value;
    }

    /**
     * Parse a numeric string.
     */
    public static int parseIntLocalized(String str) {
        String text = str.replaceAll(",", ".");
        // Only plain integer text parses: "41" gives 41, while "4,1" turns into "4.1", which
        // Integer.parseInt rejects with NumberFormatException.
        return Integer.parseInt(text);
    }

    /**
     * Read the current app versionName.
     */
    public static String getVersionName(Context context) {
        String version = "1.0";
        PackageInfo packInfo;
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // Any failure, such as the package not being found, leaves the default "1.0".
            version = packInfo.versionName;
        } catch (Exception e) {
            // 获取失败时返回默认版本
            version = "1.0";
        }
        return version;
    }
}
