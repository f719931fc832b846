/*
 * Fragment pager adapter whose getCount returns zero, so a pager bound to it has no pages; the
 * constructor is protected, so instances come only from this package or a subclass.
 */
package com.velrivik.devicelist.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

public class TabFragmentAdapter extends FragmentPagerAdapter {

    protected TabFragmentAdapter() {
        super(null);
    }

    @Override
    public Fragment getItem(int position) {
        throw null;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        throw null;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        throw null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        throw null;
    }
}
