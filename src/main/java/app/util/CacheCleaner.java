/*
 * Deletes ObjectBox files from the app's internal files directory and, when external storage is
 * mounted, from its external cache directory. The walk is depth-first, so a directory's children
 * go before the directory itself. The first failed deletion stops the walk and makes it return
 * false.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 清理ObjectBox缓存
 */
public class CacheCleaner {

    public static void clearAppCache(Context context) {
        deleteObjectBoxFiles(context.getFilesDir());

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteObjectBoxFiles(context.getExternalCacheDir());
        }
    }

    public static boolean deleteObjectBoxFiles(File file) {
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteObjectBoxFiles(new File(file, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // 只删除路径中含有objectbox的文件
        if (file != null && file.getAbsolutePath().contains("objectbox")) {
            return file.delete();
        } else {
            return true;
        }
    }
}
