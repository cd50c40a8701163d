// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs): a title view.
package h.a.a.a.g.c.a;

public interface d_2 {
    /** shows the selected or the normal state */
    void onPageSelected(boolean selected);
}
