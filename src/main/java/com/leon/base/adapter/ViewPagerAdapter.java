/*
 * Backs a FragmentPagerAdapter with a fixed list of fragments that are already built; the page
 * count and each page come straight from that list.
 */
package com.leon.base.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment of the list.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> list;

    public ViewPagerAdapter( FragmentManager fm , List<Fragment> list ) {
        // With this behavior only the page on screen is moved to the resumed state; the other
        // pages stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.list = list;
    }

    @NonNull
    @Override
    public Fragment getItem( int position ) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

}
