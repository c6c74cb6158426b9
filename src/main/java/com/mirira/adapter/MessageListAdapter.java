/*
 * Fills each message-center row with an entry's time, title and body, and picks the action
 * button's label from its page field.
 */
package com.mirira.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.ExtraMapBean;

import java.util.List;

/**
 * @描述 消息中心的Adapter
 */
public class MessageListAdapter extends BaseQuickAdapter<ExtraMapBean, QjyViewHolder> {

    public MessageListAdapter(List<ExtraMapBean> data) {
        super(R.layout.item_message_list, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, ExtraMapBean item) {

        helper.setText(R.id.tv_time, item.time_str);
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_content, item.body);

        // Only the exact value "live" picks the study label; a null or any other page value gets
        // the finish label.
        if ("live".equals(item.page)) {
            helper.setText(R.id.tv_go, "去学习");
        } else {
            helper.setText(R.id.tv_go, "去完成");
        }

    }

}
