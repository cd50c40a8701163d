/*
 * Loads a named file from the app's assets and returns its text with line breaks dropped, so a
 * two-line asset "a" then "b" comes back as "ab". A failure while opening or reading is printed,
 * and whatever was read before it is returned, or an empty string if nothing was read.
 */
package app.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads a text asset into a string; lines are joined without separators.
 */
public class AssetReader {
    public static String readAsset(final Context ctx, final String asset) {
        InputStream in = null;
        BufferedReader reader = null;
        final StringBuilder builder = new StringBuilder();
        try {
            final AssetManager manager = ctx.getResources().getAssets();
            try {
                in = manager.open(asset);
                // No charset is passed, so the bytes are decoded with the platform default
                // charset.
                reader = new BufferedReader(new InputStreamReader(in));
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            } catch (final Exception e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (final IOException e) {
                        e.printStackTrace();
                    }
                }
                if (reader != null) {
                    reader.close();
                }
            }
        } catch (final IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }
}
