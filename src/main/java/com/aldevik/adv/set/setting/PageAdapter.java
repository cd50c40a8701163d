/*
 * Serves a list of fragments, supplied by the caller, to a pager by position, and only the visible
 * page is resumed.
 */
package com.aldevik.adv.set.setting;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class PageAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference, so getCount follows the caller's list size directly.
     */
    public List<Fragment> fragments;

    public PageAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
