/*
 * Pages through the order fragments and titles each tab from OrderFragment.tabTitles at the same
 * index, so the fragment list and that array must be in the same order and at least as long.
 */
package com.velrafen.shop.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.velrafen.shop.fragments.OrderFragment;

import java.util.List;

/**
 * The four order lists, titled with the order kinds.
 */
public class MyOrderPageAdapter extends MyFragmentPagerAdapter {

    /**
     * The cast lets a list of any Fragment subtype be passed; the adapter only reads from the
     * list.
     */
    @SuppressWarnings("unchecked")
    public MyOrderPageAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, (List<Fragment>) fragments);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return OrderFragment.tabTitles[position];
    }
}
