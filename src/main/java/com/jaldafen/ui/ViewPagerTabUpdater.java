/*
 * Maps bottom navigation menu selections onto ViewPager pages. The listener keeps the pager it was
 * given at construction, and for each of the four known menu ids it switches to a fixed page index
 * from 0 to 3.
 */
package com.jaldafen.ui;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.jaldafen.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Listener to perform navigation view item selection;
 *
 */
public class ViewPagerTabUpdater implements BottomNavigationView.OnNavigationItemSelectedListener {

    private ViewPager viewPager;

    //region ctor
    public ViewPagerTabUpdater(final ViewPager viewPager){
        this.viewPager = viewPager;
    }
    //endregion

    //region Callback
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()){
            case R.id.messages:
                viewPager.setCurrentItem(0);
                return true;
            case R.id.map:
                viewPager.setCurrentItem(1);
                return true;
            case R.id.traffic_lights:
                viewPager.setCurrentItem(2);
                return true;
            case R.id.route:
                viewPager.setCurrentItem(3);
                return true;
        }
        // Any other menu id is not ignored but throws, so a menu item added without a matching
        // case here crashes when it is selected.
        throw new UnsupportedOperationException();
    }
    //endregion
}
