/*
 * Process-wide switches and a tag prefix that RemoteLogger.collectLog checks for each message.
 */
package app.remotelog;

public class RemoteLogConfig {
    public static boolean remoteLogEnabled = false;
    public static boolean fileLogEnabled = false;
    public static String logTagPrefix ="";
}
