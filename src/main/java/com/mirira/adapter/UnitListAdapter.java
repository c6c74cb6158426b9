/*
 * Lists unit sections as check boxes for picking units with wrong words. A unit with no wrong
 * words is disabled and greyed out. Checking a box writes the checked flag back to its item, and
 * getCheckedResult later collects every item with that flag set.
 */
package com.mirira.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirafen.lib_common_ui.bean.UnitSectionsBean;
import com.mirira.R;
import com.mirira.application.QjyApp;

import java.util.ArrayList;
import java.util.List;

public class UnitListAdapter extends BaseQuickAdapter<UnitSectionsBean, QjyViewHolder> {

    public UnitListAdapter(List<UnitSectionsBean> data) {
        super(R.layout.item_dialog_unit_section, data);
    }


    @Override
    protected void convert(final QjyViewHolder helper, UnitSectionsBean item) {
        helper.setText(R.id.cbox_unit,item.title+"");
        if(item.wrong_word_num!=0){
            helper.setVisible(R.id.tv_wrong_num,true);
            helper.setEnabled(R.id.cbox_unit,true);
            helper.setText(R.id.tv_wrong_num,item.wrong_word_num+"个错词");
            helper.setTextColor(R.id.cbox_unit, ContextCompat.getColor(QjyApp.getContext(),R.color.color_select_mode_cbox));

        } else{
            helper.setVisible(R.id.tv_wrong_num,false);
            helper.setEnabled(R.id.cbox_unit,false);
            helper.setTextColor(R.id.cbox_unit, ContextCompat.getColor(QjyApp.getContext(),R.color.color_b3b3b3));
        }

        CheckBox checkBox = helper.getView(R.id.cbox_unit);
        // The listener is detached before the saved state is restored, so setChecked does not run
        // the handler, which would set the flag and text colour as if the user had tapped.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.checked);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if(b){
                    // The item is looked up by the holder's current position at the time of the
                    // change, not the position captured at bind time.
                    getItem(helper.getAdapterPosition()).checked = true;
                    helper.setTextColor(R.id.cbox_unit, ContextCompat.getColor(QjyApp.getContext(),R.color.color_ffffff));
                }else {
                    getItem(helper.getAdapterPosition()).checked = false;
                    helper.setTextColor(R.id.cbox_unit, ContextCompat.getColor(QjyApp.getContext(),R.color.color_15232e));
                }
            }
        });
    }

    /**
     * 返回所有已选择的选项item
     */
    public List<UnitSectionsBean> getCheckedResult(){
        // Builds a new list in data order; it is empty when nothing is checked.
        List<UnitSectionsBean> result = new ArrayList<>();
        for (UnitSectionsBean item:getData() ) {
            if(item.checked){
                result.add(item);
            }
        }
        return result;
    }
}
