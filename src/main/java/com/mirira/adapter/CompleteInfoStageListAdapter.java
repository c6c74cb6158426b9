/*
 * Single-choice stage list in which each row is a check box. Checking a row clears every item's
 * isChecked flag, sets it on the chosen item, reports that item to the listener and rebinds both
 * the new row and the previously checked row. getCheckedBean reads the selection back from the
 * flags. previousPosition starts at -1 and tracks the last checked row.
 */
package com.mirira.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.MessageListBean;

import java.util.List;

public class CompleteInfoStageListAdapter extends BaseQuickAdapter<MessageListBean.StageBean, QjyViewHolder> {

    private OnCheckStatusChangedListener listener;
    /**
     * Adapter position of the last row checked, or -1 before any check.
     */
    private int previousPosition = -1;

    public CompleteInfoStageListAdapter(List<MessageListBean.StageBean> data, OnCheckStatusChangedListener listener) {
        super(R.layout.item_complete_info_list, data);
        this.listener = listener;
    }

    @Override
    protected void convert(QjyViewHolder helper, MessageListBean.StageBean item) {
        helper.setText(R.id.check_box, item.stage_name);
        CheckBox checkBox = helper.getView(R.id.check_box);
        // The listener is detached before setChecked so that binding a recycled row does not
        // trigger the callback of its earlier item.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isChecked);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // An uncheck is ignored, so the item's flag stays true until another row is
                // checked.
                if (isChecked) {
                    resetCheckStatus();
                    getItem(helper.getAdapterPosition()).isChecked = isChecked;
                    listener.OnCheckStatusChanged(item);
                    // Rebinds the checked row too, so its view reflects the flag just set.
                    notifyItemChanged(helper.getAdapterPosition());
                    // The old item's flag was already cleared by resetCheckStatus;
                    // notifyItemChanged redraws its row as unchecked.
                    if (previousPosition != -1 && previousPosition != helper.getAdapterPosition()) {
                        getItem(previousPosition).isChecked = false;
                        notifyItemChanged(previousPosition);
                    }
                    previousPosition =  helper.getAdapterPosition();
                }
            }
        });
    }

    private void resetCheckStatus() {
        for (MessageListBean.StageBean bean : getData()) {
            bean.isChecked = false;
        }
    }

    /**
     * Returns the first item whose isChecked is true, or null when none is.
     */
    public MessageListBean.StageBean getCheckedBean(){
        for (MessageListBean.StageBean bean : getData()) {
            if(bean.isChecked){
                return bean;
            }
        }
        return null;
    }

    public interface OnCheckStatusChangedListener{
        void OnCheckStatusChanged(MessageListBean.StageBean model);
    }
}
