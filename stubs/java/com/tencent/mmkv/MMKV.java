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

    /** initialize(rootDir): later instances keep their data under this folder. */
    public static String m(String dir) {
        rootDir = dir;
        new File(dir).mkdirs();
        defaultInstance = null;
        return dir;
    }

    /** defaultMMKV(): without a root folder the store lives in memory only. */
    public static synchronized MMKV e() {
        if (defaultInstance == null) {
            defaultInstance = new MMKV(rootDir == null ? null : new File(rootDir, "mmkv.default"));
        }
        return defaultInstance;
    }

    public String[] allKeys() {
        return values.stringPropertyNames().toArray(new String[0]);
    }

    public boolean h(String key, int value) {
        return put(key, value);
    }

    public boolean i(String key, long value) {
        return put(key, value);
    }

    public boolean g(String key, float value) {
        return put(key, value);
    }

    public boolean f(String key, double value) {
        return put(key, value);
    }

    public boolean l(String key, boolean value) {
        return put(key, value);
    }

    public boolean j(String key, String value) {
        return put(key, value);
    }

    /** decodeString */
    public String b(String key, String defaultValue) {
        return values.getProperty(key, defaultValue);
    }

    /** Every encode is written at once; nothing is left to apply. */
    public void apply() {
    }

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
