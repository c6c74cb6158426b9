/*
 * Pages a list of word groups, each page a ScrollView holding a horizontal grid of
 * WordRememberAdapter cells. The ScrollView of each built page is kept in scrollViews, indexed
 * like guildList, so scrollPageToTop can reset a page that has already been built.
 */
package com.mirira.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.mirira.R;
import com.mirira.bean.RememberPaperBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 单词详情，记 板块 adapter
 * <p>
 */

public class WordNewRememberAdapter extends PagerAdapter {

    private Context context;
    private List<List<RememberPaperBean.ListBean>> guildList;

    /**
     * One slot per group, null until instantiateItem builds that page; destroyItem does not clear
     * the slot, so a destroyed page's view stays in it.
     */
    private List<ScrollView> scrollViews = new ArrayList<>();

    public WordNewRememberAdapter(Context context, List<List<RememberPaperBean.ListBean>> guildList) {
        this.context = context;
        this.guildList = guildList;
        // A null list leaves scrollViews empty and getCount at 0.
        if (guildList == null) {
            return;
        }
        this.scrollViews.clear();
        for (int i = 0; i < guildList.size(); i++) {
            scrollViews.add(null);
        }
    }

    /**
     * 滚动一页至顶部
     *
     * @param position 页下标
     */
    public void scrollPageToTop(int position) {
        // Pages that have not been built yet hold null and are skipped.
        if (scrollViews != null && scrollViews.get(position) != null) {
            scrollViews.get(position).scrollTo(0, 0);
        }
    }

    @Override
    public int getCount() {
        return guildList == null ? 0 : guildList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        ScrollView view = (ScrollView) LayoutInflater.from(context).inflate(R.layout.item_word_new_remember, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);

        WordRememberAdapter adapter = new WordRememberAdapter(guildList.get(position));
        // With horizontal orientation the 20 spans are rows, so cells fill a column of up to 20
        // before starting the next column to the right.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 20);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The size check skips storing views for positions beyond the slots made in the
        // constructor.
        if (scrollViews != null && scrollViews.size() > position) {
            scrollViews.set(position, view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

}
