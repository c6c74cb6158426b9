/*
 * Binds a grid of word-answer cells, each one third of the screen width less 20 dp, and hides
 * cells whose word body is empty. Each cell's EditText writes its trimmed text back into the item
 * and sets is_correct by exact match with body, through a TextWatcher attached only while the
 * field has focus. Cells are addressed by a global index, adapter position plus currentPage times
 * 60. setFocusIndex picks which cell requests focus when bound, focus gains go to an optional
 * listener, and the send key hides the keyboard and notifies a send listener.
 */
package com.mirira.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_base.utils.DisplayUtils;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.RememberPaperBean;

import java.util.List;

/**
 * 背单词列表适配器
 */

public class WordAnswerAdapter extends BaseQuickAdapter<RememberPaperBean.ListBean, QjyViewHolder> {
    /**
     * Global index of the cell that should take focus when bound; compared against adapter
     * position plus currentPage times 60.
     */
    private int focusIndex = 0;
    private int currentPage = 0;

    public WordAnswerAdapter(List<RememberPaperBean.ListBean> data) {
        super(R.layout.item_word_answer, data);
    }

    @Override
    protected void convert(QjyViewHolder helper, RememberPaperBean.ListBean item) {
        //设置布局的宽度
        helper.itemView.getLayoutParams().width = (DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dip2px(20)) / 3;
        // An empty body hides the cell and skips all input setup for it.
        if (TextUtils.isEmpty(item.body)) {
            helper.setVisible(R.id.constraint_parent, false);
            return;
        } else {
            helper.setVisible(R.id.constraint_parent, true);
            helper.setText(R.id.tv_index, item.index + "");
            EditText et = helper.getView(R.id.et_word);
            // Any watcher from the previous binding is removed before the text is set. The watcher
            // is added only while the field has focus, so this programmatic text does not rewrite item.answer.
            Object oldWatcher = et.getTag(R.id.et_word);
            if (oldWatcher instanceof TextWatcher) {
                et.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            et.setText(item.answer);
            et.setSelection(et.getText().toString().length());//光标放在最后

            // Example with body "apple": typing " apple " stores "apple" and sets is_correct 1;
            // "Apple" sets 0, since TextUtils.equals is case-sensitive; text of only spaces stores
            // null and 0.
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!TextUtils.isEmpty(s.toString().trim())) {
                        item.answer = s.toString().trim();
                        if (TextUtils.equals(item.body, item.answer))
                            item.is_correct = 1;
                        else
                            item.is_correct = 0;

                    } else {
                        item.answer = null;
                        item.is_correct = 0;
                    }
                }
            };
            // Kept as a tag keyed by the view id so the next binding of this recycled view can
            // find and remove it.
            et.setTag(R.id.et_word, textWatcher);
            // A field that already has focus gets no focus-change event, so its watcher is
            // attached here.
            if (et.hasFocus()) {
                et.addTextChangedListener(textWatcher);
            }
            // On focus gain this reports the global index, e.g. page 2 at adapter position 5 gives
            // 125.
            et.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    et.addTextChangedListener(textWatcher);
                    if (listener != null) {
                        listener.onFocusChanged(helper.getAdapterPosition() + (currentPage * 60));
                    }
                } else {
                    et.removeTextChangedListener(textWatcher);
                }

            });
            // Returning true consumes only the send action; any other action returns false and
            // keeps its default handling.
            et.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive())
                        //强制隐藏键盘
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0
                        );
                    if (sendClickListener != null)
                        sendClickListener.onSendClick();
                    return true;
                }
                return false;
            });

            int position = helper.getAdapterPosition();
            // When focus actually moves to this field, the focus listener above attaches the
            // watcher and reports the index.
            if (focusIndex == helper.getAdapterPosition() + (currentPage * 60))
                et.requestFocus();
        }

    }

    /**
     * Keeps currentPage unchanged and rebinds every cell, so the cell at the new global index
     * requests focus.
     */
    public void setFocusIndex(int focusIndex) {
        this.focusIndex = focusIndex;
        notifyDataSetChanged();
    }


    /**
     * Redraws just the one cell on the page: page 1 with focusIndex 70 refreshes adapter position
     * 10, so focusIndex must fall within that page.
     */
    public void setFocusIndex(int page, int focusIndex) {

        this.currentPage = page;
        this.focusIndex = focusIndex;

        notifyItemChanged(focusIndex - (page * 60));

    }

    public interface OnFocusChangeListener {
        void onFocusChanged(int position);
    }

    private OnFocusChangeListener listener;

    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        this.listener = listener;
    }


    public interface OnSendClickListener {
        void onSendClick();
    }

    private OnSendClickListener sendClickListener;

    public void setSendClickListener(OnSendClickListener sendClickListener) {
        this.sendClickListener = sendClickListener;
    }
}
