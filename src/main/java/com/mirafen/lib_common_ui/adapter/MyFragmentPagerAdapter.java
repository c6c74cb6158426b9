/*
 * Pager adapter that builds its fragments from a FragmentPagerItems list and tracks each live
 * fragment by position through weak references, so callers can fetch the fragment at a page via
 * getPage. An entry is added when the pager instantiates an item and removed when it destroys one.
 */
package com.mirafen.lib_common_ui.adapter;

import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.lang.ref.WeakReference;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private final FragmentPagerItems pages;
    /**
     * Weak references let the FragmentManager release fragments; a cleared reference makes getPage
     * return null.
     */
    private final SparseArrayCompat<WeakReference<Fragment>> holder;

    public MyFragmentPagerAdapter(FragmentManager fm, int behavior, FragmentPagerItems pages) {
        super(fm, behavior);
        this.pages = pages;
        this.holder = new SparseArrayCompat<>(pages.size());
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        return getPagerItem(position).instantiate(pages.getContext(), position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Recording here rather than in getItem also catches fragments the FragmentManager already
        // holds, since the superclass calls getItem only when no fragment exists for the position.
        Object item = super.instantiateItem(container, position);
        if (item instanceof Fragment) {
            holder.put(position, new WeakReference<>((Fragment) item));
        }
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        holder.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getPagerItem(position).getTitle();
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }

    public Fragment getPage(int position) {
        WeakReference<Fragment> reference = holder.get(position);
        // Returns null when the position was never instantiated, has been destroyed, or its
        // fragment was garbage collected.
        return reference != null ? reference.get() : null;
    }

    protected FragmentPagerItem getPagerItem(int position) {
        return pages.get(position);
    }

}
