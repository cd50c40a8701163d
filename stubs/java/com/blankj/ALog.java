// Stand-in for ALog (com.blankj.ALog, a single-class logger): console logging through android.util.Log plus a daily log file.
package com.blankj;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ALog {
    static Config config;

    /** The config, with files under the app's files folder. */
    public static Config init(Context context) {
        config = new Config();
        config.dir = new File(context.getFilesDir(), "log");
        return config;
    }

    /** A debug line. */
    public static void d(Object... contents) {
        Config current = config != null ? config : new Config();
        if (!current.logSwitch) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (Object content : contents) {
            text.append(current.format(content));
        }
        if (current.consoleSwitch && Log.DEBUG >= current.consoleFilter) {
            Log.d(current.globalTag, text.toString());
        }
        if (current.log2FileSwitch && Log.DEBUG >= current.fileFilter && current.dir != null) {
            current.dir.mkdirs();
            String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
            // The line is written synchronously on the calling thread, whereas ALog hands file
            // writes to a background executor.
            try (FileWriter out = new FileWriter(new File(current.dir, current.filePrefix + "-" + day + ".txt"), true)) {
                out.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date()) + " D/" + current.globalTag + ": " + text + "\n");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static class Config {
        File dir;
        /**
         * Of these switches and the numbers on the next line, only logSwitch, consoleSwitch,
         * log2FileSwitch and the two filters change any output here; head, border, single tag,
         * stack deep, stack offset and save days are only stored and shown by toString, while ALog
         * uses them to add a head with the thread and call site, draw borders, use one tag and
         * delete old files.
         */
        boolean logSwitch = true, consoleSwitch = true, logHeadSwitch = true, log2FileSwitch, borderSwitch = true, singleTagSwitch = true;
        String globalTag = "", filePrefix = "util";
        int consoleFilter = Log.VERBOSE, fileFilter = Log.VERBOSE, stackDeep = 1, stackOffset, saveDays = -1;
        final List<IFormatter<?>> formatters = new ArrayList<>();

        public Config setLogSwitch(boolean on) { logSwitch = on; return this; }
        public Config setConsoleSwitch(boolean on) { consoleSwitch = on; return this; }
        public Config setGlobalTag(String tag) { globalTag = tag; return this; }
        public Config setLogHeadSwitch(boolean on) { logHeadSwitch = on; return this; }
        public Config setLog2FileSwitch(boolean on) { log2FileSwitch = on; return this; }
        public Config setFilePrefix(String prefix) { filePrefix = prefix; return this; }
        public Config setBorderSwitch(boolean on) { borderSwitch = on; return this; }
        public Config setSingleTagSwitch(boolean on) { singleTagSwitch = on; return this; }
        public Config setConsoleFilter(int level) { consoleFilter = level; return this; }
        public Config setFileFilter(int level) { fileFilter = level; return this; }
        public Config setStackDeep(int deep) { stackDeep = deep; return this; }
        public Config setStackOffset(int offset) { stackOffset = offset; return this; }
        public Config setSaveDays(int days) { saveDays = days; return this; }
        public Config addFormatter(IFormatter<?> formatter) { formatters.add(formatter); return this; }

        /** An object is written by the formatter added for its class, else by toString. */
        @SuppressWarnings("unchecked")
        String format(Object content) {
            for (IFormatter formatter : formatters) {
                Type type = ((ParameterizedType) formatter.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                if (type instanceof Class && content != null && ((Class<?>) type).isInstance(content)) {
                    return formatter.format(content);
                }
            }
            return String.valueOf(content);
        }

        @Override
        public String toString() {
            return "switch: " + logSwitch + ", console: " + consoleSwitch + ", tag: " + globalTag + ", head: " + logHeadSwitch
                    + ", file: " + log2FileSwitch + ", dir: " + dir + ", prefix: " + filePrefix + ", border: " + borderSwitch
                    + ", single tag: " + singleTagSwitch + ", console filter: " + consoleFilter + ", file filter: " + fileFilter
                    + ", stack deep: " + stackDeep + ", stack offset: " + stackOffset + ", save days: " + saveDays
                    + ", formatters: " + formatters.size();
        }
    }

    public abstract static class IFormatter<T> {
        public abstract String format(T t);
    }
}
