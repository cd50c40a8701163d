// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): binds the indicator to a ViewPager.
package h.a.a.a;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class e_2 {
    public static void a(final MagicIndicator indicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.c(position);
            }
        });
        indicator.c(viewPager.getCurrentItem());
    }
}
