// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs): the navigator's adapter.
package h.a.a.a.g.c.a;

import android.content.Context;

public abstract class a {
    /** number of titles */
    public abstract int a();

    /** the line under the selected title */
    public abstract c_2 b(Context context);

    /** the title at index */
    public abstract d_2 c(Context context, int index);
}
