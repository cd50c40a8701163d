package app.core;

import android.app.Application;

import java.text.NumberFormat;

/**
 * The app's channel, its Application (set at start-up) and the number format it writes with.
 */
public class AppConfig {
    public static String channel = "Elivate";
    /**
     * Null until assigned at start-up. getApplication returns it as is.
     */
    public static Application application;

    public static String getChannel() {
        return channel;
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * Numbers are written with the default locale, so they are read back with its format.
     */
    public static NumberFormat getNumberFormat() {
        // A new instance per call, using the default locale at call time.
        return NumberFormat.getInstance();
    }
}
