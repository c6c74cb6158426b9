/*
 * Pages an answer card through a ViewPager. Each page is a ScrollView holding a horizontal grid
 * RecyclerView with 20 rows, backed by a WordAnswerAdapter built from one inner list of guildList.
 * The constructor fills two position-indexed lists with nulls, and initView fills a page's slots
 * when that page is instantiated. setFocusIndex can then reach that page's adapter and scroll view
 * by position. The focus and send listeners passed to the constructor are attached to every page's
 * adapter.
 */
package com.mirira.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.mirafen.lib_base.utils.DisplayUtils;
import com.mirira.R;
import com.mirira.bean.RememberPaperBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 题卡适配器
 */
public class WordNewAnswerAdapter extends PagerAdapter {
    private Context context;
    private List<List<RememberPaperBean.ListBean>> guildList;
    private List<WordAnswerAdapter> adapters = new ArrayList<>();
    private List<ScrollView> scrollViews = new ArrayList<>();
    private WordAnswerAdapter.OnFocusChangeListener listener;
    private WordAnswerAdapter.OnSendClickListener sendClickListener;
    /**
     * Acts only on pages that have been instantiated, because a slot for a page not yet built
     * holds null and returns early. The scroll offset assumes 20 items per column and 44dp per
     * row; for example, index 45 gives 45 % 20 = 5 and scrolls to 5 × 44dp. position must be
     * within 0 to getCount() − 1, or get throws.
     */
    public void setFocusIndex(int position, int index) {
        WordAnswerAdapter vh = adapters.get(position);
        if (vh == null) return;
        vh.setFocusIndex(position, index);
        if (scrollViews != null && scrollViews.get(position) != null) {
            scrollViews.get(position).scrollTo(0, (index % 20) * DisplayUtils.dip2px(44));
        }
    }


    /**
     * When guildList is null, both slot lists stay empty and getCount reports 0 pages.
     */
    public WordNewAnswerAdapter(Context context, List<List<RememberPaperBean.ListBean>> guildList, WordAnswerAdapter.OnFocusChangeListener listener, WordAnswerAdapter.OnSendClickListener sendClickListener) {
        this.context = context;
        this.guildList = guildList;
        this.listener = listener;
        this.sendClickListener = sendClickListener;
        if (guildList == null) {
            return;
        }
        scrollViews.clear();
        adapters.clear();
        // One null slot per page keeps each list's size equal to the page count, so set(position,
        // ...) in initView succeeds for every page.
        for (int i = 0; i < guildList.size(); i++) {
            scrollViews.add(null);
            adapters.add(null);
        }
    }

    @Override
    public int getCount() {
        return guildList == null ? 0 : guildList.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The adapters and scrollViews slots are not cleared here, so they keep pointing at the
        // last views built for this position until the page is instantiated again.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ScrollView itemView = (ScrollView) LayoutInflater.from(context).inflate(R.layout.item_word_new_remember, container, false);
        initView(itemView, position);
        container.addView(itemView);
        return itemView;
    }


    private void initView(ScrollView itemView, int position) {
        RecyclerView recyclerView = itemView.findViewById(R.id.recycler_view);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        WordAnswerAdapter adapter = new WordAnswerAdapter(guildList.get(position));
        // In horizontal orientation a span count of 20 means 20 rows per column, with items
        // filling top to bottom before the next column; setFocusIndex's index % 20 depends on
        // this.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 20);
        layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The size checks only fail when guildList was null at construction, and in that case
        // getCount is 0 and no page is built.
        if (scrollViews != null && scrollViews.size() > position) {
            scrollViews.set(position, itemView);
        }
        if (listener != null) {
            adapter.setOnFocusChangeListener(listener);
        }
        if (sendClickListener != null) {
            adapter.setSendClickListener(sendClickListener);
        }
        if (adapters != null && adapters.size() > position) {
            adapters.set(position, adapter);
        }
    }
}
