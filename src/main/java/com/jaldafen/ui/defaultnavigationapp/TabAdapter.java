/*
 * Offers one pager page per NavigationApp constant, in declaration order, with the app's name as
 * the tab title. A page index is therefore an enum ordinal, and the dialog saves that index as the
 * chosen app.
 */
package com.jaldafen.ui.defaultnavigationapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jaldafen.model.enums.NavigationApp;

public class TabAdapter extends FragmentStatePagerAdapter {

    public TabAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Creates a new fragment on each call; the state adapter may destroy off-screen pages and
        // later restore them from their saved arguments.
        return new DefaultNavigationAppFragment(NavigationApp.values()[position]);
    }

    @Override
    public int getCount() {
        return NavigationApp.values().length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        String title = NavigationApp.values()[position].getName();
        return title;
    }
}
