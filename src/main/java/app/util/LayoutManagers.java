/*
 * Builds RecyclerView layout managers that scroll vertically in normal, not reversed, order: a
 * grid with spanCount columns per row, or a single-column list.
 */
package app.util;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LayoutManagers {

    public static GridLayoutManager gridLayout(Context context, int spanCount) {
        return new GridLayoutManager(context, spanCount, RecyclerView.VERTICAL,
                false);
    }

    public static LinearLayoutManager linearLayout(Context c) {
        return new LinearLayoutManager(c, RecyclerView.VERTICAL, false);
    }
}
