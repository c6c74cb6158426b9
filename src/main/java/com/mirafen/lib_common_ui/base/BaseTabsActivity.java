/*
 * Builds a tab bar over a ViewPager of fragments from parallel title and fragment-class lists
 * supplied by the subclass. Each tab is inflated from an overridable layout, and its title
 * TextView is kept in views so the page listener can bold the selected tab and reset the rest.
 * Each fragment receives its position as the "index" argument.
 */
package com.mirafen.lib_common_ui.base;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.mirafen.lib_common_ui.R;
import com.mirafen.lib_common_ui.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTabsActivity<P extends BasePresenter, M extends BaseModel> extends BaseActivity<P, M> {

    protected abstract SmartTabLayout getSmartTab();

    protected abstract ViewPager getViewPager();

    protected abstract List<String> getSmartTabTitles();

    protected abstract List<Class<? extends BaseFragment>> getSmartTabFragments();

    private MyFragmentPagerAdapter adapter;

    private List<TextView> views;

    @Override
    protected void initViewAndEvents() {
        // Titles and fragments are matched by position, so both lists must exist and be equally
        // long, or setup fails at once.
        if (getSmartTabTitles() == null || getSmartTabFragments() == null
                || getSmartTabTitles().size() != getSmartTabFragments().size()) {
            throw new RuntimeException("function getSmartTabTitles() or  getSmartTabFragments() is null or the two have different length");
        }
        // Runs for each tab as the tab layout builds it, so views holds TextViews in position
        // order, which onPageSelected indexes by page.
        getSmartTab().setCustomTabView((container, position, adapter) -> {
            View view = LayoutInflater.from(context).inflate(getSmartTabLayoutView(), container, false);
            TextView tvTab = view.findViewById(getSmartTabLayoutTitleId());
            tvTab.setText(getSmartTabTitles().get(position));
            // Only the first tab starts bold, before any selection event.
            if (position == 0) {
                tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            if (views == null) {
                views = new ArrayList<>();
            }
            views.add(tvTab);
            return view;
        });
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        int size = getSmartTabTitles().size();
        for (int i = 0; i < size; i++) {
            getSmartTabFragments().get(i);
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            // The page title is just the index as text, while the visible tab text comes from
            // getSmartTabTitles in the tab view above.
            creator.add(i + "", getSmartTabFragments().get(i), bundle);
        }
        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), 1, creator.create());
        getViewPager().setAdapter(adapter);
        // Keeps up to four pages on each side of the current one alive instead of recreating them.
        getViewPager().setOffscreenPageLimit(4);
        getSmartTab().setViewPager(getViewPager());
        initTabSelectListener();
    }

    protected void initTabSelectListener() {
        getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                int i, size;
                // Resets every tab before bolding the selected one, so exactly one tab is bold.
                for (i = 0, size = views.size(); i < size; i++) {
                    views.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                views.get(position).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Overridable tab layout, which must contain a TextView with the id from
     * getSmartTabLayoutTitleId.
     */
    protected int getSmartTabLayoutView() {
        return R.layout.common_text_tab_view_linear;
    }

    protected int getSmartTabLayoutTitleId() {
        return R.id.tv_common_tab;
    }

}
