/*
 * Supplies two pager tabs, a map page at position 0 and a history list at position 1, with their
 * titles read from string resources.
 */
package com.solvorio.mytest.store;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solvorio.mytest.ListPointsFragment;
import com.solvorio.mytest.MapFragment;
import com.solvorio.mytest.R;

public class AppSectionsPagerAdapter extends FragmentPagerAdapter {

    /**
     * The field is static, so each construction overwrites the titles shared by all instances.
     */
    static String[] tabTitles;
    Context context;

    public AppSectionsPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        tabTitles = new String[]{this.context.getString(R.string.tab_map), this.context.getString(R.string.tab_history)};

    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment;
        // Each call creates a new fragment, and any position other than 1 yields a map page.
        switch (i) {
            case 0:
                fragment = new MapFragment();
                break;
            case 1:
                fragment = new ListPointsFragment();
                break;
            default:
                fragment = new MapFragment();
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position must be 0 or 1, the only indexes in tabTitles.
        return tabTitles[position];
    }


    @Override
    public int getCount() {
        // This count must match the length of tabTitles, because getPageTitle indexes that array
        // directly.
        return 2;
    }
}
