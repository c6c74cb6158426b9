/*
 * Backs a letter grid for a spelling input. Each cell holds one letter from mData, and a non-null
 * list always draws at least 15 cells, with the ones past the data shown as blank small circles.
 * Tapping a filled cell passes its letter and position to OnTextViewClick, clears that letter in
 * mData and redraws, turning the cell into an empty slot. The caller tracks how many letters are
 * taken through addCount and reduceCount, and taps are refused once that count reaches
 * mInputCount. isPk switches the text colour and backgrounds to a second style.
 */
package com.mirira.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirafen.lib_base.utils.DisplayUtils;
import com.mirafen.lib_common_ui.bean.FullSpellInputBean;
import com.mirafen.lib_common_ui.bean.SpellSelectBean;
import com.mirafen.lib_common_ui.utils.OnTextCountChange;
import com.mirira.R;

import java.util.List;

public class FullSpellInputAdapter extends BaseAdapter {

    private Context mContext;
    private List<FullSpellInputBean> mData;
    /**
     * The most letters that may be taken; compared against mHadCount on every tap.
     */
    private final int mInputCount;
    /**
     * The taken-letter count, changed only by addCount and reduceCount; a tap does not change it
     * by itself.
     */
    private int mHadCount;

    private OnTextViewClick onTextViewClick;

    private OnTextCountChange onTextCountChange;
    /**
     * Set only by the four-argument constructor; the three-argument one leaves it false.
     */
    private boolean isPk;

    public FullSpellInputAdapter(Context mContext, List<FullSpellInputBean> mData, int mInputCount) {
        this.mContext = mContext;
        this.mData = mData;
        this.mInputCount = mInputCount;
    }

    public FullSpellInputAdapter(Context mContext, List<FullSpellInputBean> mData, int mInputCount, boolean isPk) {
        this.mContext = mContext;
        this.mData = mData;
        this.mInputCount = mInputCount;
        this.isPk = isPk;
    }

    @Override
    public int getCount() {
        // Example: 7 letters give 15 cells, with positions 7 to 14 blank; 20 letters give 20
        // cells.
        if (mData == null) {
            return 0;
        }
        if (mData != null && mData.size() < 16) {
            return 15;
        } else {
            return mData.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (mData == null) {
            return null;
        }
        // Padding cells past the data report null.
        if (position < mData.size()) {
            return mData.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            // The pk colour and background are set once, when a cell view is created, so recycled
            // views keep them.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_full_spell_input, null, false);
            mViewHolder.tv = convertView.findViewById(R.id.item_full_spell_letter);
            if (isPk) {
                mViewHolder.tv.setTextColor(Color.parseColor("#1E0B51"));
                mViewHolder.tv.setBackgroundResource(R.drawable.bg_spell_normal_pk);
            }
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // A null or empty list leaves the cells unbound.
        if (mData == null || mData.size() == 0) {
            return convertView;
        }

        // A padding cell is blank, not clickable and styled as an empty slot.
        if (position > mData.size() - 1) {
            mViewHolder.tv.setText("");
            mViewHolder.tv.setOnClickListener(null);
            setItemTextBg(mViewHolder.tv, true);
            return convertView;
        }
        // Only non-empty letters get the full-size letter style; a cleared letter keeps whatever
        // style the view already has.
        if (!TextUtils.isEmpty(mData.get(position).letter)) {
            setItemTextBg(mViewHolder.tv, false);
        }

        mViewHolder.tv.setText(mData.get(position).letter);
        // onTextViewClick must be set before any tap, because it is called without a null check.
        // The letter is reported before it is cleared, so the listener gets the original letter
        // and its position.
        mViewHolder.tv.setOnClickListener(v -> {
            if (mInputCount <= mHadCount || TextUtils.isEmpty(mViewHolder.tv.getText().toString())) {
                return;
            }
            setItemTextBg(mViewHolder.tv, true);
            onTextViewClick.onTextViewClick(new SpellSelectBean(mData.get(position).letter, position));

            mData.get(position).letter = "";
            notifyDataSetChanged();
        });

        return convertView;
    }

    class ViewHolder {
        TextView tv;
    }

    /**
     * When the TextView carries a SpellSelectBean tag, the tagged letter is written back into
     * mData at its selectPosition and the grid redraws, with no styling. Otherwise ifAlpa true
     * gives a 20dp empty circle and false gives a 48dp letter cell, each with the pk or the normal
     * drawable.
     */
    public void setItemTextBg(TextView tv, boolean ifAlpa) {
        Object tag = tv.getTag();
        if (tag != null) {
            mData.get(((SpellSelectBean) tag).selectPosition).letter = ((SpellSelectBean) tag).selectWord;
            notifyDataSetChanged();
        } else {
            if (ifAlpa) {
                tv.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dip2px(mContext, 20), DisplayUtils.dip2px(mContext, 20)));
                if (isPk) {
                    tv.setBackgroundResource(R.drawable.circle_spell_null_bg_47daff);
                } else {
                    tv.setBackgroundResource(R.drawable.circle_spell_null_bg);
                }
            } else {
                tv.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dip2px(mContext, 48), DisplayUtils.dip2px(mContext, 48)));
                if (isPk) {
                    tv.setBackgroundResource(R.drawable.bg_spell_normal_pk);
                } else {
                    tv.setBackgroundResource(R.drawable.selector_spell_bg);
                }
            }
        }
    }

    /**
     * Replaces the list reference and redraws; mHadCount is not reset.
     */
    public void setmData(List<FullSpellInputBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void setOnTextViewClick(OnTextViewClick onTextViewClick) {
        this.onTextViewClick = onTextViewClick;
    }

    public interface OnTextViewClick {
        void onTextViewClick(SpellSelectBean bean);
    }

    /**
     * Both counters pass the new value to onTextCountChange if it is set.
     */
    public synchronized void addCount() {
        mHadCount++;
        if (onTextCountChange != null) {
            onTextCountChange.onTextCountChange(mHadCount);
        }
    }

    public synchronized void reduceCount() {
        mHadCount--;
        if (onTextCountChange != null) {
            onTextCountChange.onTextCountChange(mHadCount);
        }
    }

    public void setOnTextCountChange(OnTextCountChange onTextCountChange) {
        this.onTextCountChange = onTextCountChange;
    }

    public int getmHadCount() {
        return mHadCount;
    }
}
