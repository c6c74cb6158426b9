/*
 * Runs word search and the search-history chips. getSearchList turns the model's result into one
 * flat list for the activity: plain words, then a header row, then Collins entries. History is
 * kept in MMKV under search_history as a WordSearchDTO, and addHistoryItem changes that store and
 * the FlowLayout together, so the layout's children must follow the stored order. Chips come from
 * newTextView and report clicks through the listener.
 */
package com.mirira.module.search;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nex3z.flowlayout.FlowLayout;
import com.mirafen.lib_base.utils.DisplayUtils;
import com.mirafen.lib_network.RetrofitManager;
import com.mirafen.lib_network.rx.RxObserverListener;
import com.mirira.R;
import com.mirira.bean.SearchItemBean;
import com.mirira.bean.dto.WordSearchDTO;
import com.mirira.ui.activity.SearchActivity;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter extends SearchContract.Presenter {

    /**
     * Must be set before any chip is tapped, since every chip click calls it.
     */
    private SearchPresenter.OnItemClickListener listener;

    public void setOnItemClickListener(SearchPresenter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(SearchItemBean searchItemBean);
    }

    @Override
    public void getSearchList(String s) {
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getSearchList(s), new RxObserverListener<WordSearchDTO>() {

            @Override
            public void onSuccess(WordSearchDTO wordSearchDTO) {
                // A null payload shows nothing; the attached view must be a SearchActivity for the
                // cast below.
                if (wordSearchDTO != null) {
                    List<SearchItemBean> backList = new ArrayList<>();
                    if (wordSearchDTO.collins != null && wordSearchDTO.collins.size() > 0) {
                        for (SearchItemBean item : wordSearchDTO.collins) {
                            item.collinsType = 1;
                        }
                    }
                    if (wordSearchDTO.words != null) {
                        backList.addAll(wordSearchDTO.words);
                    }
                    // Example: 3 words and 2 Collins items give 6 rows: the 3 words, one empty
                    // item with collinsType 2, then the 2 Collins items tagged 1; with no Collins
                    // items no header row is added.
                    if (wordSearchDTO.collins != null && wordSearchDTO.collins.size() > 0) {
                        // title row placed before the Collins entries
                        SearchItemBean searchItemBean = new SearchItemBean();
                        searchItemBean.collinsType = 2;
                        backList.add(searchItemBean);
                        backList.addAll(wordSearchDTO.collins);
                    }
                    ((SearchActivity) mView).showListData(backList, 1);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }

    @Override
    public void setHistoryData(FlowLayout flowLayout, WordSearchDTO searchList) {
        // Adds a chip for each non-null word on top of any existing children; only a null DTO or
        // null word list clears the layout.
        if (searchList != null && searchList.words != null) {
            for (SearchItemBean word : searchList.words) {
                TextView tv = newTextView(flowLayout.getContext(), word);
                if (tv != null) {
                    flowLayout.addView(tv);
                }
            }
        } else {
            flowLayout.removeAllViews();
        }
    }

    public void addHistoryItem(FlowLayout flowLayout, SearchItemBean word) {
        if (word == null) {
            return;
        }
        WordSearchDTO decode = MMKV.defaultMMKV().decodeParcelable("search_history", WordSearchDTO.class);
        if (decode != null && decode.words != null) {
            for (int i = 0; i < decode.words.size(); i++) {
                SearchItemBean bean = decode.words.get(i);
                // Duplicates are matched by entry_text; the old copy is removed from both the list
                // and the layout at the same index, so the word moves to the front instead of
                // appearing twice.
                if (bean != null && word.entry_text.equals(bean.entry_text)) {
                    decode.words.remove(i);
                    flowLayout.removeViewAt(i);
                    break;
                }
            }
            // Example: ten stored entries and a new word drop the entry at index 9, then inserting
            // at the front brings the count back to ten.
            if (decode.words.size() >= 10) {
                decode.words.remove(9);
                flowLayout.removeViewAt(9);
            }
            decode.words.add(0, word);
            MMKV.defaultMMKV().encode("search_history", decode);
            TextView tv = newTextView(flowLayout.getContext(), word);
            if (tv != null) {
                flowLayout.addView(tv, 0);
            }
        } else {
            // No stored history yet, or no word list in it: starts a one-item list and writes it
            // back.
            WordSearchDTO searchDTO = new WordSearchDTO();
            searchDTO.words = new ArrayList<>();
            searchDTO.words.add(word);
            MMKV.defaultMMKV().encode("search_history", searchDTO);
            TextView tv = newTextView(flowLayout.getContext(), word);
            if (tv != null) {
                flowLayout.addView(tv, 0);
            }
        }
    }

    private TextView newTextView(Context context, SearchItemBean word) {
        if (word == null) {
            return null;
        }
        TextView tv = new TextView(context);
        // The chip is 31dp tall and at most 160dp wide; longer text is cut to one line with an
        // ellipsis.
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dip2px(31)));
        tv.setMaxWidth(DisplayUtils.dip2px(160));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setPadding(DisplayUtils.dip2px(12), 0, DisplayUtils.dip2px(12), 0);
        tv.setTextSize(12);
        tv.setTextColor(Color.parseColor("#5f5f5f"));
        tv.setBackgroundResource(R.drawable.rect_shape_18_f6f4e6);
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        // Example: entry_text run and definition v. display as run [v.].
        tv.setText(word.entry_text + " [" + word.definition + "]");
        tv.setOnClickListener( view -> {
            listener.onItemClick(word);
        });
        return tv;
    }
}
