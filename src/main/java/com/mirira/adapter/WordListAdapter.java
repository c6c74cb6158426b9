/*
 * Renders a mixed list of date header rows (type 1) and word rows (type 2), with each type
 * inflated from the layout registered in the constructor. convert switches on the holder's view
 * type and binds only the fields that row type shows. The two query methods scan the adapter's
 * current data and keep only word rows, so header rows never appear in the returned word or ID
 * lists.
 */
package com.mirira.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.WordItemBean;
import com.mirira.utils.WordUtils;

import java.util.ArrayList;
import java.util.List;

public class WordListAdapter extends BaseMultiItemQuickAdapter<WordItemBean, QjyViewHolder> {

    /**
     * The type codes 1 and 2 must match the values WordItemBean.getItemType returns; an item
     * reporting any other type has no layout registered here.
     */
    public WordListAdapter(List<WordItemBean> data) {
        super(data);
        addItemType(1, R.layout.item_word_list_date);
        addItemType(2, R.layout.item_word_list_content);
    }

    @Override
    protected void convert(QjyViewHolder helper, WordItemBean item) {
        // View types other than 1 and 2 match no case, so such a row is left unbound.
        switch (helper.getItemViewType()) {
            case 1:
                // Joins the date title and total with a full-width colon and a count suffix; for
                // example, title "Today" with total 5 shows "Today：5个".
                helper.setText(R.id.tv_title, item.date_title + "：" + item.total + "个");
                break;
            case 2:
                TextView tvWord = helper.getView(R.id.tv_word);
                // Gone rather than invisible, so the soundmark takes no space when there is no
                // American pronunciation text.
                helper.setGone(R.id.tv_soundmark, TextUtils.isEmpty(item.ame_pron));
                helper.setText(R.id.tv_word, item.entry_text);
                helper.setText(R.id.tv_soundmark, WordUtils.formatPron(item.ame_pron, 0));
                helper.setText(R.id.tv_definition, item.definition);

                // The size is picked from the length of the text set just above, so this block
                // must stay after setText on tv_word. A 15-character word gets 18dp, a
                // 17-character word 16dp, and a 21-character word 14dp.
                if (tvWord.getText() != null) {
                    int wordCount = tvWord.getText().toString().length();
                    if (wordCount <= 15) {
                        tvWord.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    } else if (wordCount > 15 && wordCount <= 20) {
                        tvWord.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    } else if (wordCount > 20) {
                        tvWord.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    }
                }

                // Only the value 1 counts as collected; every other value shows the plain collect
                // label in the grey colour.
                if (item.have_collected == 1) {
                    helper.setText(R.id.tv_collect, "已收藏");
                    helper.setTextColor(R.id.tv_collect, ContextCompat.getColor(getContext().getApplicationContext(), R.color.color_ff8c00));
                } else {
                    helper.setText(R.id.tv_collect, "收藏");
                    helper.setTextColor(R.id.tv_collect, ContextCompat.getColor(getContext().getApplicationContext(), R.color.color_5f5f5f));
                }

                // The hide-definition view is shown while the item's isOpen flag is false and
                // hidden once it is true.
                if (!item.isOpen) {
                    helper.setVisible(R.id.tv_hide_definition, true);
                } else {
                    helper.setVisible(R.id.tv_hide_definition, false);
                }

                // A playing word takes the same highlight colour as the collected label; otherwise
                // it uses the normal text colour.
                if (item.isPlaying) {
                    helper.setTextColor(R.id.tv_word, ContextCompat.getColor(getContext().getApplicationContext(), R.color.color_ff8c00));
                } else {
                    helper.setTextColor(R.id.tv_word, ContextCompat.getColor(getContext().getApplicationContext(), R.color.color_15232e));
                }

                helper.setGone(R.id.tv_voice, TextUtils.isEmpty(item.ame_audio_url));
                // The badge is hidden unless isShowWrongNum is set, but its text is written either
                // way; for example, wrong_num 3 shows "x3".
                helper.setGone(R.id.tv_wrong_num, !item.isShowWrongNum);
                helper.setText(R.id.tv_wrong_num, "x" + item.wrong_num);
                break;
        }
    }

    /**
     * Builds a new list on each call, in adapter order, holding only type-2 beans; adding to or
     * removing from it does not change the adapter's data.
     */
    public List<WordItemBean> getWordList() {
        List<WordItemBean> wordList = new ArrayList<>();
        for (WordItemBean bean : getData()) {
            if (bean.getItemType() == 2)
                wordList.add(bean);
        }
        return wordList;
    }

    /**
     * Applies the same type-2 filter as getWordList but collects each id as a String, made by
     * concatenating it with an empty string.
     */
    public ArrayList<String> getWordIdList() {
        ArrayList<String> wordList = new ArrayList<>();
        for (WordItemBean bean : getData()) {
            if (bean.getItemType() == 2) {
                wordList.add(bean.id + "");
            }
        }
        return wordList;
    }
}
