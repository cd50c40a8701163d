// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs): the indicator view.
package h.a.a.a.g.c.a;

import android.view.View;

public interface c_2 {
    /** moves under the selected title */
    void onPageSelected(View title);
}
