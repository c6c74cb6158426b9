/*
 * Answer sheet in which each row shows a numbered event and a field for typing its date. Typed
 * text is saved into the item's answer and compared exactly with its date to set is_correct to 1
 * or 0. currentFocusPosition is updated whenever a field gains focus and decides which row
 * requests focus when bound. setNextForce advances it and rebinds all rows, which moves focus to
 * the next field. A spacer is shown after every 40th row.
 */
package com.mirira.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.RememberPaperBean;

import java.util.List;

public class DateEventAnswerAdapter extends BaseQuickAdapter<RememberPaperBean.ListBean, QjyViewHolder> {

    /**
     * Starts at 0, so the first row takes focus on the first bind.
     */
    private int currentFocusPosition;

    public DateEventAnswerAdapter(List<RememberPaperBean.ListBean> data) {
        super(R.layout.item_date_event_answer, data);
    }

    @Override
    protected void convert(QjyViewHolder qjyViewHolder, RememberPaperBean.ListBean listBean) {
        if (listBean == null) {
            return;
        }
        qjyViewHolder.setText(R.id.tv_number, "" + (qjyViewHolder.getAdapterPosition() + 1));
        qjyViewHolder.setText(R.id.tv_event, listBean.body);

        EditText editText = qjyViewHolder.getView(R.id.et_date);
        if (currentFocusPosition == qjyViewHolder.getAdapterPosition()) {
            editText.requestFocus();
        }

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // The position is read when the text changes, not captured at bind time, so
                    // the edit goes to the item the holder currently shows. Failures such as a
                    // position of -1 or a null date are caught and only logged.
                    RememberPaperBean.ListBean bean = getData().get(qjyViewHolder.getAdapterPosition());
                    bean.answer = s.toString();
                    // Exact string comparison with no trimming, so an answer with an extra space
                    // is marked wrong.
                    if (bean.date.equals(s.toString())) {
                        bean.is_correct = 1;
                    } else {
                        bean.is_correct = 0;
                    }
                } catch (Exception e) {
                    Logger.e(qjyViewHolder.getAdapterPosition() + "下角标");
                }
            }
        };
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    currentFocusPosition = qjyViewHolder.getAdapterPosition();
                }
            }
        });
        // 移除复用时上一次绑定的监听,避免重复添加
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        editText.addTextChangedListener(textWatcher);
        // Kept in the tag so the next bind of this recycled field can find and remove it.
        editText.setTag(textWatcher);

        // The watcher is attached before setText, so restoring the saved answer re-runs the check
        // and rewrites answer and is_correct for this item.
        editText.setText(listBean.answer);

        View bottomView = qjyViewHolder.getView(R.id.bottom_view);
        int currentPosition = qjyViewHolder.getAdapterPosition() + 1;
        // The 1-based row number decides; rows 40 and 80 (adapter positions 39 and 79) show the
        // spacer.
        if (currentPosition % 40 == 0) {
            bottomView.setVisibility(View.VISIBLE);
        } else {
            bottomView.setVisibility(View.GONE);
        }
    }

    public void setNextForce() {
        // On the last row a toast is shown instead of moving. Otherwise the full refresh lets
        // convert request focus on the new row.
        if (currentFocusPosition == getData().size() - 1) {
            ToastUtils.showCenterToast("已到最后一题");
        } else {
            currentFocusPosition++;
            notifyDataSetChanged();
        }
    }

    public int getCurrentFocusPosition() {
        return currentFocusPosition;
    }
}
