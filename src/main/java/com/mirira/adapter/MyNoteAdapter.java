/*
 * Binds each user note to a row with its entry text, note content, creation time and two status
 * markers.
 */
package com.mirira.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.UserNoteBean;

import java.util.List;

/**
 * @描述 我的笔记
 */
public class MyNoteAdapter extends BaseQuickAdapter<UserNoteBean, QjyViewHolder> {
    public MyNoteAdapter(List<UserNoteBean> data) {
        super(R.layout.item_my_note, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, UserNoteBean item) {
        helper.setText(R.id.entry_text, item.entry_text);
        helper.setText(R.id.content, item.content_json.content);
        helper.setText(R.id.created_at, item.created_at);

        // The first marker shows only for content_status 3, the second only for 1; any other
        // status hides both.
        helper.setGone(R.id.refuse_status, item.content_status != 3);
        helper.setGone(R.id.no_status, item.content_status != 1);
    }
}
