/*
 * Keeps one fragment per page alive for the adapter's lifetime. instantiateItem adds a page's
 * fragment to the FragmentManager the first time that page is needed, and after that it only
 * attaches the fragment's view to the pager. destroyItem only detaches that view. The view is also
 * the page object that isViewFromObject compares. The constructor subscribes the adapter to the
 * pager's page events, and the three callbacks forward them to whichever listener was set last.
 */
package com.valtenex.rmdconsultant.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of fragments in a ViewPager. Each fragment is added once and kept: a page that scrolls
 * away only loses its view from the pager, so a list keeps its rows when the user comes back.
 * The adapter follows the pager's page changes and hands them on to an OnExtraPageChangeListener.
 */
public class FragmentViewPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private final List<Fragment> fragments;
    private final FragmentManager fragmentManager;
    private final ViewPager viewPager;
    /**
     * Optional; while it is null, page events still arrive here but are not forwarded.
     */
    private OnExtraPageChangeListener onExtraPageChangeListener;

    public FragmentViewPagerAdapter(FragmentManager fragmentManager, ViewPager viewPager, List<Fragment> fragments) {
        this.fragments = fragments;
        this.fragmentManager = fragmentManager;
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the fragment's view as the page object, so each page matches
        // only its own view.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The fragment stays added and keeps its view and state; only the view leaves the
        // container, and instantiateItem attaches it again.
        container.removeView(fragments.get(position).getView());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        if (!fragment.isAdded()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // Added with a tag only and no container id, so the manager does not place the view
            // and the code below attaches it. The tag is the class's simple name plus the
            // position, which keeps two pages of one fragment class apart.
            ft.add(fragment, fragment.getClass().getSimpleName() + position);
            ft.commitAllowingStateLoss();
            // Runs the add at once so the fragment's view exists when getView is read below; a
            // pending add would leave the first page without a view.
            fragmentManager.executePendingTransactions();
        }
        View view = fragment.getView();
        // Skipping a view that already has a parent avoids adding the same child twice, which
        // ViewGroup rejects. A null view adds nothing and is returned as the page object.
        if (view != null && view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    public void setOnExtraPageChangeListener(OnExtraPageChangeListener onExtraPageChangeListener) {
        this.onExtraPageChangeListener = onExtraPageChangeListener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (onExtraPageChangeListener != null) {
            onExtraPageChangeListener.onExtraPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (onExtraPageChangeListener != null) {
            onExtraPageChangeListener.onExtraPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (onExtraPageChangeListener != null) {
            onExtraPageChangeListener.onExtraPageScrollStateChanged(state);
        }
    }

    /** Page changes of the pager; override the ones a screen needs. */
    public static class OnExtraPageChangeListener {
        public void onExtraPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onExtraPageSelected(int position) {
        }

        public void onExtraPageScrollStateChanged(int state) {
        }
    }
}
