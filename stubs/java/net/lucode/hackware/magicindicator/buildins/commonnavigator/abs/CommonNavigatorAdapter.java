// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs): the navigator's adapter.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    /** number of titles */
    public abstract int getCount();

    /** the line under the selected title */
    public abstract IPagerIndicator getIndicator(Context context);

    /** the title at index */
    public abstract IPagerTitleView getTitleView(Context context, int index);
}
