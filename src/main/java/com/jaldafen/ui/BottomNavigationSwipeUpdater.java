/*
 * Keeps the bottom navigation bar in step with a swiped pager by selecting the menu item that
 * matches each newly selected page. Scroll progress and scroll state changes are ignored.
 */
package com.jaldafen.ui;

import androidx.viewpager.widget.ViewPager;

import com.jaldafen.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * PageChangeListener for updating the navigation view when swiping between tabs
 */
public class BottomNavigationSwipeUpdater implements ViewPager.OnPageChangeListener {

    private final BottomNavigationView bottomNavigationView;

    public BottomNavigationSwipeUpdater(BottomNavigationView bottomNavigationView) {
        this.bottomNavigationView = bottomNavigationView;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Page 0 selects messages, 2 traffic lights and 3 route; page 1 and any other index fall
        // through to map, so an index such as 7 also shows map.
        int resource;
        switch (i) {
            case 0:
                resource = R.id.messages;
                break;
            case 2:
                resource = R.id.traffic_lights;
                break;
            case 3:
                resource = R.id.route;
                break;
            default:
                resource = R.id.map;
                break;
        }

        bottomNavigationView.setSelectedItemId(resource);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
