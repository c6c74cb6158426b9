/*
 * Generic base PagerAdapter that holds a list of items and an inflater built from the given
 * context, and leaves page building to subclasses through instantiateItem. Each page object is its
 * own view, which lets isViewFromObject and destroyItem work. setData and addData change the list
 * and trigger a refresh.
 */
package com.mirira.viewpager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public abstract class MyBasePagerAdapter<T> extends PagerAdapter {

    protected Context mContext;

    protected LayoutInflater mInflater;

    protected List<T> mData;

    public MyBasePagerAdapter(Context context, List<T> data) {
        this.mContext = context;
        this.mData = data;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list reports zero pages.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes ViewPager drop and rebuild every page after
        // notifyDataSetChanged, so setData and addData show their new items.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public abstract Object instantiateItem(@NonNull ViewGroup container, int position);

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast holds only because subclasses return the page view itself as the key object.
        container.removeView((View) object);
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    /**
     * 设置数据刷新页面
     */
    public void setData(List<T> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * 新增数据
     */
    public void addData(List<T> mData) {
        if (null == this.mData) {
            this.mData = mData;
        } else {
            // Appends into the list held by reference, so that list must be mutable.
            this.mData.addAll(mData);
        }
        notifyDataSetChanged();
    }
}
