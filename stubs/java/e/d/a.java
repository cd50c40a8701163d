// Stand-in for ALog (e.d.a, a single-class logger): console logging through android.util.Log plus a daily log file.
package e.d;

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

public class a {
    static d_2 config;

    /** init(context): the config, with files under the app's files folder. */
    public static d_2 t(Context context) {
        config = new d_2();
        config.dir = new File(context.getFilesDir(), "log");
        return config;
    }

    /** d(contents): a debug line. */
    public static void l(Object... contents) {
        d_2 c = config != null ? config : new d_2();
        if (!c.logSwitch) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (Object content : contents) {
            text.append(c.format(content));
        }
        if (c.consoleSwitch && Log.DEBUG >= c.consoleFilter) {
            Log.d(c.globalTag, text.toString());
        }
        if (c.log2FileSwitch && Log.DEBUG >= c.fileFilter && c.dir != null) {
            c.dir.mkdirs();
            String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
            try (FileWriter out = new FileWriter(new File(c.dir, c.filePrefix + "-" + day + ".txt"), true)) {
                out.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date()) + " D/" + c.globalTag + ": " + text + "\n");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** Config */
    public static class d_2 {
        File dir;
        boolean logSwitch = true, consoleSwitch = true, logHeadSwitch = true, log2FileSwitch, borderSwitch = true, singleTagSwitch = true;
        String globalTag = "", filePrefix = "util";
        int consoleFilter = Log.VERBOSE, fileFilter = Log.VERBOSE, stackDeep = 1, stackOffset, saveDays = -1;
        final List<e_2<?>> formatters = new ArrayList<>();

        public d_2 z(boolean on) { logSwitch = on; return this; }
        public d_2 t(boolean on) { consoleSwitch = on; return this; }
        public d_2 w(String tag) { globalTag = tag; return this; }
        public d_2 y(boolean on) { logHeadSwitch = on; return this; }
        public d_2 x(boolean on) { log2FileSwitch = on; return this; }
        public d_2 v(String prefix) { filePrefix = prefix; return this; }
        public d_2 r(boolean on) { borderSwitch = on; return this; }
        public d_2 B(boolean on) { singleTagSwitch = on; return this; }
        public d_2 s(int level) { consoleFilter = level; return this; }
        public d_2 u(int level) { fileFilter = level; return this; }
        public d_2 C(int deep) { stackDeep = deep; return this; }
        public d_2 D(int offset) { stackOffset = offset; return this; }
        public d_2 A(int days) { saveDays = days; return this; }
        public d_2 q(e_2<?> formatter) { formatters.add(formatter); return this; }

        /** An object is written by the formatter added for its class, else by toString. */
        @SuppressWarnings("unchecked")
        String format(Object content) {
            for (e_2 formatter : formatters) {
                Type type = ((ParameterizedType) formatter.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                if (type instanceof Class && content != null && ((Class<?>) type).isInstance(content)) {
                    return formatter.a(content);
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

    /** IFormatter */
    public abstract static class e_2<T> {
        public abstract String a(T t);
    }
}
