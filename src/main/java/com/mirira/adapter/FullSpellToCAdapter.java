/*
 * Shows each letter string as a CheckBox row and reports checks and unchecks to a listener with
 * the row's adapter position. The selected count `count` is never changed by the adapter itself;
 * callers keep it with addCount, reduceCount and setCount. convert compares it with `inputCount`
 * to undo new checks at the limit and to consume touches once past it.
 */
package com.mirira.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;

import java.util.List;

public class FullSpellToCAdapter extends BaseQuickAdapter<String, QjyViewHolder> {
    private final int inputCount;
    private OnToCTextClickerListener onToCTextClickerListener;
    /**
     * Number of letters currently selected, as reported by callers; 0 also means rebinding should
     * clear the check.
     */
    private int count = 0;

    public interface OnToCTextClickerListener {
        void onToCTextChecked(String letter, int position);

        void onToCTextUnChecked(int position);
    }

    public FullSpellToCAdapter(List<String> data, int inputCount) {
        super(R.layout.item_full_spell_to_c, data);
        this.inputCount = inputCount;
    }

    @Override
    protected void convert(QjyViewHolder helper, String item) {
        if (item != null) {
            CheckBox view = helper.getView(R.id.item_full_spell_letter);
            view.setText(item);
            // The check is cleared only while nothing is counted; with a nonzero count a bound
            // view keeps whatever checked state it already had.
            if (count == 0) {
                view.setChecked(false);
            }
            // Consume touches once more letters are selected than allowed
            view.setOnTouchListener((v, event) -> inputCount < count);
            view.setOnClickListener(v -> {
                if (onToCTextClickerListener != null) {
                    if (view.isChecked()) {
                        // The CheckBox has already toggled when onClick runs, so isChecked means a
                        // new check; with inputCount 3 and count 3 it is reverted and the listener
                        // is not told.
                        if (inputCount <= count) {
                            view.setChecked(false);
                            return;
                        }
                        // Position is read at click time, so it reflects the row's current place
                        // in the adapter rather than the one at bind.
                        onToCTextClickerListener.onToCTextChecked(item, helper.getAdapterPosition());
                    } else {
                        onToCTextClickerListener.onToCTextUnChecked(helper.getAdapterPosition());
                    }
                }
            });
        }
    }

    public void setOnToCTextClickerListener(OnToCTextClickerListener onToCTextClickerListener) {
        this.onToCTextClickerListener = onToCTextClickerListener;
    }

    public void addCount() {
        count++;
    }

    public void reduceCount() {
        count--;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
