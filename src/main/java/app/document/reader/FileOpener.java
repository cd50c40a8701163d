package app.document.reader;

import android.content.Intent;
import android.net.Uri;

import app.core.AppConfig;

/**
 * Hands a document link (pdf) to an app that can show it.
 */
public class FileOpener {
    public static void openFile(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The type is always pdf, whatever the url points at.
        intent.setDataAndType(Uri.parse(url), "application/pdf");
        // Started from the Application context, so both the intent and the chooser need NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppConfig.getApplication().startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
