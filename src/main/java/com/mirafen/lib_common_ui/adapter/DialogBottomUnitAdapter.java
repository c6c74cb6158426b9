/*
 * Binds each unit row of a bottom-dialog list: the unit title, a word-count label, and a time
 * marker and checkbox that show whether the unit is the current one. The dialog and its item
 * listener are handed in through the constructor.
 */
package com.mirafen.lib_common_ui.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.R;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirafen.lib_common_ui.bean.UnitSectionsBean;
import com.mirafen.lib_common_ui.dialog.BottomDialog;

import java.util.List;

public class DialogBottomUnitAdapter extends BaseQuickAdapter<UnitSectionsBean, QjyViewHolder> {


    private Context context;

    private BottomDialog dialog;

    private BottomDialog.OnItemClickListener listener;

    /**
     * The context is read from the dialog, so the dialog must be non-null here.
     */
    public DialogBottomUnitAdapter(BottomDialog dialog, List<UnitSectionsBean> data, BottomDialog.OnItemClickListener listener) {
        super(R.layout.item_dialog_bottom_unit, data);
        this.context = dialog.getContext();
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    protected void convert(QjyViewHolder helper, UnitSectionsBean item) {
        List<UnitSectionsBean> childBeanList = item.children;

        ImageView iv_timer_point = helper.getView(R.id.timer_point);

        TextView title_name_tv = helper.getView(R.id.unit_text);
        title_name_tv.setText(item.title);
        helper.setText(R.id.tv_word_num, item.word_num + "个单词");
        CheckBox mCheckBox = helper.getView(R.id.checkbox);
        // Both branches set the icon and the check state because rows are recycled. With
        // is_current 1 the row gets the top time icon and a ticked box; any other value gets the
        // bottom icon and an empty box.
        if (item.is_current == 1) {
            iv_timer_point.setImageResource(R.mipmap.icon_common_unit_section_time_top);
            mCheckBox.setChecked(true);
        } else {
            iv_timer_point.setImageResource(R.mipmap.icon_common_unit_section_time_bototm);
            mCheckBox.setChecked(false);
        }

    }


}
