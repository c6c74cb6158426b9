/*
 * Binds expandable unit rows for a bottom dialog, each with a title, a word count, a current-unit
 * marker, and either an expand arrow or a lock. An open unit whose showed flag is set gets one
 * child row per section, built into its container. Ticking a section's checkbox tags that row with
 * the section and unit ids, passes the row to the dialog's item listener and closes the dialog.
 * Clicking the arrow flips showed and rebinds the row.
 */
package com.mirafen.lib_common_ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.R;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirafen.lib_common_ui.bean.UnitSectionsBean;
import com.mirafen.lib_common_ui.dialog.BottomDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogBottomUnitSectionAdapter extends BaseQuickAdapter<UnitSectionsBean, QjyViewHolder> {

    private Context context;

    private BottomDialog dialog;

    private BottomDialog.OnItemClickListener listener;

    public DialogBottomUnitSectionAdapter(BottomDialog dialog, List<UnitSectionsBean> data, BottomDialog.OnItemClickListener listener) {
        super(R.layout.item_dialog_bottom_unit_section, data);
        this.context = dialog.getContext();
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    protected void convert(QjyViewHolder holder, UnitSectionsBean bean) {
        List<UnitSectionsBean> childBeanList = bean.children;
        ImageView moreImageView = holder.getView(R.id.more_iv);
        ImageView lockImageView = holder.getView(R.id.lock_iv);
        ImageView iv_timer_point = holder.getView(R.id.timer_point);

        TextView title_name_tv = holder.getView(R.id.unit_text);
        TextView tv_word_num = holder.getView(R.id.unit_num);
        // On a view's first bind its layout text colours are stored in a tag, and every bind
        // restores them. This is needed because the no-children branch below paints the text grey,
        // and a recycled row would otherwise stay grey.
        if (tv_word_num.getTag(R.id.unit_num) == null) {
            tv_word_num.setTag(R.id.unit_num, tv_word_num.getTextColors());
        }
        tv_word_num.setTextColor((ColorStateList) tv_word_num.getTag(R.id.unit_num));
        holder.getView(R.id.main_view);
        title_name_tv.setText(bean.title);
        tv_word_num.setText(bean.word_num + "个词");
        LinearLayout unitSectionLayout = holder.getView(R.id.section_container);
        if (bean.is_current == 1) {
            iv_timer_point.setImageResource(R.mipmap.icon_common_unit_section_time_top);
        } else {
            iv_timer_point.setImageResource(R.mipmap.icon_common_unit_section_time_bototm);
        }
        // is_open 1 shows the expand arrow; any other value shows the lock and hides the arrow, so
        // closed units cannot be toggled.
        if (bean.is_open == 1) {
            moreImageView.setVisibility(View.VISIBLE);
            lockImageView.setVisibility(View.GONE);
        } else {
            moreImageView.setVisibility(View.GONE);
            lockImageView.setVisibility(View.VISIBLE);
        }
        if (childBeanList != null && childBeanList.size() != 0) {
            // Child rows are rebuilt from scratch on each bind; removeAllViews runs first so
            // repeated binds do not stack duplicates.
            if (bean.showed && bean.is_open == 1) {
                int childCount = childBeanList.size();
                unitSectionLayout.removeAllViews();
                moreImageView.setImageResource(R.mipmap.icon_common_arrow_top_999999);
                for (int i = 0; i < childCount; i++) {
                    UnitSectionsBean childBean = childBeanList.get(i);
                    View childView = LayoutInflater.from(context).inflate(R.layout.item_dialog_bottom_unit_section_child, unitSectionLayout, false);
                    CheckBox mCheckBox = childView.findViewById(R.id.checkbox);
                    TextView childTextView = childView.findViewById(R.id.unit_text);
                    ImageView imageView = childView.findViewById(R.id.list_lock_iv);
                    childTextView.setText(childBean.title);
                    // The check state is set before the listener is attached, so binding never
                    // fires it. For open children, is_current then decides the state.
                    mCheckBox.setChecked(childBean.checked);
                    if (childBean.is_open == 1) {
                        imageView.setVisibility(View.GONE);
                        mCheckBox.setVisibility(View.VISIBLE);
                        if (childBean.is_current == 1) {
                            mCheckBox.setChecked(true);
                        } else {
                            mCheckBox.setChecked(false);
                        }
                        View finalChildView = childView;
                        mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                            // The test reads the parent unit's word_num. Zero shows a toast and
                            // unticks the box. Otherwise the row is tagged with a map of
                            // section_id (the child's id) and unit_id (the unit's id) for the
                            // listener to read.
                            if (bean.word_num == 0) {
                                ToastUtils.showCenterToast("本小节暂无单词");
                                mCheckBox.setChecked(false);
                            } else {
                                Map<String, Object> mCurrentMap = new HashMap<>();
                                mCurrentMap.put("section_id", childBean.id);
                                mCurrentMap.put("unit_id", bean.id);
                                finalChildView.setTag(mCurrentMap);
                                listener.onItemClick(finalChildView);
                                dialog.dismiss();
                            }

                        });
                    } else if (childBean.is_open == 0) {
                        imageView.setVisibility(View.VISIBLE);
                        mCheckBox.setVisibility(View.GONE);
                    }

                    unitSectionLayout.addView(childView);
                }

            } else {
                // Collapsed or closed units show no children and a down arrow.
                unitSectionLayout.removeAllViews();
                moreImageView.setImageResource(R.mipmap.icon_common_arrow_bottom_999999);
            }
        } else {
            // A null or empty children list replaces the count with a grey notice.
            unitSectionLayout.removeAllViews();
            tv_word_num.setTextColor(context.getResources().getColor(R.color.color_b3b3b3));
            tv_word_num.setText("教材中本单元没有单词需要学习哦");
        }
        // Example: an open unit with showed false is clicked, so showed becomes true.
        // notifyItemChanged then rebinds this row, and the branch above builds its section rows
        // under an up arrow.
        moreImageView.setOnClickListener(view -> {
            bean.showed = !bean.showed;
            notifyItemChanged(holder.getAdapterPosition());
        });
    }
}
