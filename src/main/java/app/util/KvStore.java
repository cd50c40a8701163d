/*
 * Keeps one MMKV instance in a static field. init roots MMKV storage in an "mmkv" folder under the
 * app's files directory, opens the default instance and logs each stored key and the root path
 * through LogUtil. putValue and getString fetch the default instance themselves if kv is still
 * null.
 */
package app.util;

import android.content.Context;

import com.tencent.mmkv.MMKV;

public class KvStore {
    public static MMKV kv = null;

    public static void init(Context context) {
        String rootDir = context.getFilesDir().getAbsolutePath() + "/mmkv";
        MMKV.initialize(rootDir);
        kv = MMKV.defaultMMKV();

        String[] allKeys = kv.allKeys();
        if (allKeys != null) {
            LogUtil.logError("keys: " + allKeys.length);
            for (String key : allKeys) {
                LogUtil.logError("key: " + key);
            }
        } else {
            LogUtil.logError("mmkv root: null");
        }
        LogUtil.logError("mmkv root: " + rootDir);
    }

    /**
     * Only Integer, Long, Float, Double, Boolean and String values are written. Any other type,
     * including null, stores nothing, yet apply still runs.
     */
    public static void putValue(String key, Object value) {
        if (kv == null) {
            kv = MMKV.defaultMMKV();
        }

        if (value instanceof Integer) {
            kv.encode(key, (Integer) value);
        } else if (value instanceof Long) {
            kv.encode(key, (Long) value);
        } else if (value instanceof Float) {
            kv.encode(key, (Float) value);
        } else if (value instanceof Double) {
            kv.encode(key, (Double) value);
        } else if (value instanceof Boolean) {
            kv.encode(key, (Boolean) value);
        } else if (value instanceof String) {
            kv.encode(key, (String) value);
        }

        kv.apply();
    }

    public static String getString(String key, String defValue) {
        if (kv == null) {
            kv = MMKV.defaultMMKV();
        }
        return kv.decodeString(key, defValue);
    }
}
