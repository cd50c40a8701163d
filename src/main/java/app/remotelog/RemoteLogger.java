/*
 * Batches tagged log lines and ships them to a remote table. collectLog writes every message to
 * the local log. It keeps only non-empty messages that start with the configured prefix, and only
 * while remote or file logging is on. Each kept line gets a timestamp and goes into pendingLogs.
 * Full batches are sent as one JSON string through uploadLogs, which saves it asynchronously with
 * device and channel details.
 */
package app.remotelog;

import android.os.Build;
import android.text.TextUtils;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.ixreno.lib_base.bmob.BmobNotifyBean;

import app.core.AppConfig;
import app.util.DateFormats;
import app.util.JsonUtil;
import app.util.LogUtil;

import org.json.JSONArray;

public class RemoteLogger {
    public static int flushThreshold = 20;
    /**
     * Fixed at class load, so every upload from one process run carries the same id.
     */
    public static final long sessionId = System.currentTimeMillis();
    public static JSONArray pendingLogs;

    public static void collectLog(String str) {
        LogUtil.logError(str);
        // An empty prefix makes startsWith true for every string, so all non-empty messages pass.
        if (!(TextUtils.isEmpty(str) || !str.startsWith(RemoteLogConfig.logTagPrefix))) {
            if (!RemoteLogConfig.remoteLogEnabled && !RemoteLogConfig.fileLogEnabled) {
                return;
            }
            if (pendingLogs == null)
                pendingLogs = new JSONArray();
            JsonUtil.appendItem(pendingLogs, DateFormats.nowDateTime() + "："+str);
            // With remote logging on, uploads once the batch holds flushThreshold + 1 entries, then
            // starts a fresh batch; entries left below the threshold are not sent.
            if (pendingLogs.length() > flushThreshold) {
                if (RemoteLogConfig.remoteLogEnabled)
                    uploadLogs(pendingLogs.toString());
                // Cleared even when only file logging is on, so in that case a full batch is
                // dropped without upload.
                pendingLogs = null;
            }
        }
    }

    public static void uploadLogs(String value) {
        BmobNotifyBean bean = new BmobNotifyBean();
        bean.setNotify(value);
        bean.setTime(DateFormats.formatNow(DateFormats.dateTimePattern));
        bean.setPhoneName(Build.BRAND + " " + Build.MODEL);
        bean.setPhoneId(sessionId);
        bean.setAppName(AppConfig.getChannel());
        // Runs asynchronously; the listener only logs success, or the error code and message.
        bean.save(new SaveListener<String>() {
            @Override
            public void done(String s, BmobException e) {
                LogUtil.logError(e == null ? "bmob--> arr--->创建数据成功" : "bmob--> arr--->创建数据失败： -> " + e.getErrorCode() + " -> " + e.getMessage());
            }
        });
    }
}
