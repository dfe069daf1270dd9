/*
 * Shows the app sections in a ViewPager inside a fragment, building the view and its adapter on
 * the first onCreateView and returning the same view on later calls. The pager is held in a static
 * field so the static seletNewTab can switch pages from other code, which needs onCreateView to
 * have run first. A page transformer shrinks pages as they slide away from the center.
 */
package com.solvorio.mytest;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.solvorio.mytest.store.AppSectionsPagerAdapter;

public class TabbedFragment extends Fragment {
    public static final String TAG = "TabbedFragment";

    static TabbedFragment tabbedFragment;

    private View view;
    public static FragmentManager fragmentManager;
    AppSectionsPagerAdapter mAppSectionsPagerAdapter;
    public static ViewPager mViewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /*
    ** Inflate view once and reuse it
    * */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_tabbed, container, false);
            mAppSectionsPagerAdapter = new AppSectionsPagerAdapter(getActivity().getSupportFragmentManager(), getActivity());
            mViewPager = view.findViewById(R.id.pager);
            // Keeps two pages on each side of the current one alive, so nearby pages are not
            // rebuilt while swiping.
            mViewPager.setOffscreenPageLimit(2);
            mViewPager.setAdapter(mAppSectionsPagerAdapter);
            // scale pages down as they move away from the center
            mViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    // Position 0 gives 1 and scale 1.0, position ±1 gives 0 and scale 0.5, and
                    // position ±0.5 gives scale 0.75.
                    float normalizedPosition = Math.abs(Math.abs(position) - 1);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        page.setScaleX(normalizedPosition / 2 + 0.5f);
                        page.setScaleY(normalizedPosition / 2 + 0.5f);
                    }
                }
            });
        }
        // A reused view may still be attached to its previous container, and adding a view that
        // already has a parent throws, so it is detached first.
        ViewGroup groupContainer = (ViewGroup) view.getParent();
        if (groupContainer != null) {
            groupContainer.removeView(view);
        }
        return view;
    }

    /*
    ** Help Select New Tab
    * */
    public static void seletNewTab(int i) {
        mViewPager.setCurrentItem(i);
    }
}
