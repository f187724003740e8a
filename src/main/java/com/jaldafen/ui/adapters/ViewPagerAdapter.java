/*
 * Supplies the four pages of a ViewPager and records each fragment the pager instantiates in a
 * SparseArray keyed by position, so callers can reach a live page through getRegisteredFragment.
 * Recording happens in instantiateItem rather than getItem because the base class can hand back a
 * fragment already held by the FragmentManager without calling getItem. A page not yet
 * instantiated, or already destroyed, yields null.
 */
package com.jaldafen.ui.adapters;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jaldafen.ui.InfoMessageFragment;
import com.jaldafen.ui.RouteFragment;
import com.jaldafen.ui.TrafficLightFragment;
import com.jaldafen.ui.VisualisationFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * These values are both page positions and the cases of getItem; getCount returns 4, matching
     * them.
     */
    public static final int MESSAGES_FRAGMENT       = 0;
    public static final int MAP_FRAGMENT            = 1;
    public static final int TRAFFIC_LIGHT_FRAGMENT  = 2;
    public static final int ROUTE_FRAGMENT          = 3;

    @IntDef({MESSAGES_FRAGMENT, MAP_FRAGMENT, TRAFFIC_LIGHT_FRAGMENT, ROUTE_FRAGMENT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FragmentIndex {}

    private final SparseArray<Fragment> fragmentList = new SparseArray<>(4);

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(@FragmentIndex int position) {
        switch (position) {
            case MESSAGES_FRAGMENT:
                return InfoMessageFragment.newInstance();
            case MAP_FRAGMENT:
                return VisualisationFragment.newInstance();
            case TRAFFIC_LIGHT_FRAGMENT:
                return TrafficLightFragment.newInstance();
            case ROUTE_FRAGMENT:
                return RouteFragment.newInstance();
        }
        // Any position outside 0 to 3 reaches this throw.
        throw new UnsupportedOperationException();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // May return a fragment reused from the FragmentManager, for example after recreation, so
        // the map is filled here for every page shown.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentList.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before the base class detaches the fragment, so getRegisteredFragment stops
        // returning it.
        fragmentList.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getRegisteredFragment(@FragmentIndex int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return 4;
    }
}
