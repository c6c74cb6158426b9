/*
 * Single-choice grade list in which each row is a check box. Checking one row clears every item,
 * marks the chosen one, reports it to the listener and rebinds the previously checked row. The
 * checked state lives in each item's isChecked field, which getCheckedBean reads back.
 * previousPosition remembers the last checked row until resetPreviousPos sets it back to -1.
 */
package com.mirira.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.MessageListBean;

import java.util.List;

public class CompleteInfoGradeListAdapter extends BaseQuickAdapter<MessageListBean.StageBean.ChildBean, QjyViewHolder> {

    private OnCheckStatusChangedListener listener;
    /**
     * Adapter position of the last row checked, or -1 when there is none.
     */
    private int previousPosition = -1;

    public CompleteInfoGradeListAdapter(List<MessageListBean.StageBean.ChildBean> data, OnCheckStatusChangedListener listener) {
        super(R.layout.item_complete_info_list, data);
        this.listener = listener;
    }

    @Override
    protected void convert(QjyViewHolder helper, MessageListBean.StageBean.ChildBean item) {
        helper.setText(R.id.check_box, item.grade_name);
        CheckBox checkBox = helper.getView(R.id.check_box);
        // The old listener is removed before setChecked, so restoring a recycled row's state does
        // not fire the callback bound for its previous item.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isChecked);
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only a check is handled. An uncheck by the user leaves the item's isChecked
            // unchanged.
            if (isChecked) {

                // Clearing every item before setting the chosen one keeps at most one item
                // checked.
                resetCheckStatus();
                getItem(helper.getAdapterPosition()).isChecked = isChecked;
                listener.OnCheckStatusChanged(item);
                // resetCheckStatus has already cleared the old item's flag. Rebinding its row
                // makes its check box show unchecked.
                if (previousPosition != -1 && previousPosition != helper.getAdapterPosition()) {
                    getItem(previousPosition).isChecked = false;
                    notifyItemChanged(previousPosition);
                }
                previousPosition = helper.getAdapterPosition();
            }
        });
    }

    private void resetCheckStatus() {
        for (MessageListBean.StageBean.ChildBean bean : getData()) {
            bean.isChecked = false;
        }
    }

    /**
     * Returns the first checked item, or null if none is checked.
     */
    public MessageListBean.StageBean.ChildBean getCheckedBean() {
        for (MessageListBean.StageBean.ChildBean bean : getData()) {
            if (bean.isChecked) {
                return bean;
            }
        }
        return null;
    }

    public void resetPreviousPos() {
        previousPosition = -1;
    }

    public interface OnCheckStatusChangedListener {
        void OnCheckStatusChanged(MessageListBean.StageBean.ChildBean model);
    }
}
