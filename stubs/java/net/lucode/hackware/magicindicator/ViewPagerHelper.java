// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): binds the indicator to a ViewPager.
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerHelper {
    public static void bind(final MagicIndicator indicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
        // Extra here: the library's bind only adds a listener.
        indicator.onPageSelected(viewPager.getCurrentItem());
    }
}
