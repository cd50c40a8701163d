// Stand-in for MMKV (com.tencent.mmkv): a file-backed key-value store, as the native library is Android-only.
package com.tencent.mmkv;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class MMKV {
    static String rootDir;
    static MMKV defaultInstance;

    final Properties values = new Properties();
    final File file;

    MMKV(File file) {
        this.file = file;
        if (file != null && file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** Later instances keep their data under this folder. */
    public static String initialize(String dir) {
        rootDir = dir;
        new File(dir).mkdirs();
        defaultInstance = null;
        return dir;
    }

    /** Without a root folder the store lives in memory only. */
    public static synchronized MMKV defaultMMKV() {
        // Before initialize this stub keeps keys in memory only, whereas MMKV's defaultMMKV throws
        // IllegalStateException.
        if (defaultInstance == null) {
            defaultInstance = new MMKV(rootDir == null ? null : new File(rootDir, "mmkv.default"));
        }
        return defaultInstance;
    }

    public String[] allKeys() {
        return values.stringPropertyNames().toArray(new String[0]);
    }

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    public boolean encode(String key, long value) {
        return put(key, value);
    }

    public boolean encode(String key, float value) {
        return put(key, value);
    }

    public boolean encode(String key, double value) {
        return put(key, value);
    }

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public String decodeString(String key, String defaultValue) {
        return values.getProperty(key, defaultValue);
    }

    /** Every encode is written at once; nothing is left to apply. */
    public void apply() {
    }

    /**
     * Each encode rewrites the whole file as string properties, while MMKV keeps typed values in a
     * memory-mapped file.
     */
    synchronized boolean put(String key, Object value) {
        values.setProperty(key, String.valueOf(value));
        if (file == null) {
            return true;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
