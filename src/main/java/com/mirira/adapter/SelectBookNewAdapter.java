/*
 * Binds each book edition as a row holding a four-column grid of word books. On every bind it
 * builds a fresh list of seven WordBookItemBean objects, marks only the first as selected, and
 * wraps the list in a new SelectBookListAdapter. The grid therefore shows two rows, four items
 * then three.
 */
package com.mirira.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.BookEditionBean;
import com.mirira.bean.WordBookItemBean;

import java.util.ArrayList;
import java.util.List;

public class SelectBookNewAdapter extends BaseQuickAdapter<BookEditionBean, QjyViewHolder> {


    public SelectBookNewAdapter(List<BookEditionBean> data) {
        super(R.layout.item_select_book_new, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, BookEditionBean item) {
        RecyclerView mRecycler = helper.getView(R.id.recycler_view);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        mRecycler.setLayoutManager(layoutManager);

        List<WordBookItemBean> listData = new ArrayList<>();
        WordBookItemBean itemB = new WordBookItemBean();
        itemB.isSelected = true;
        listData.add(itemB);
        listData.add(new WordBookItemBean());
        listData.add(new WordBookItemBean());
        listData.add(new WordBookItemBean());
        listData.add(new WordBookItemBean());
        listData.add(new WordBookItemBean());
        listData.add(new WordBookItemBean());
        SelectBookListAdapter mAdapter = new SelectBookListAdapter(listData);
        // Registers constraintLayout so the adapter dispatches child click events for it.
        mAdapter.addChildClickViewIds(R.id.constraintLayout);

        mRecycler.setAdapter(mAdapter);
    }
}
