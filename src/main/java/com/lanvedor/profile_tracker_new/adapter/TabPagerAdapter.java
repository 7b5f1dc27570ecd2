package com.lanvedor.profile_tracker_new.adapter;

import android.support.v4.b.m;
import android.support.v4.b.r;
import android.support.v4.b.v;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends v {

    private final List<m> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(r fm) {
        super(fm);
    }


    @Override
    public m a(int position) {
        return fragments.get(position);
    }

    @Override
    public int b() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }


    public void addFragment(m fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }
}
