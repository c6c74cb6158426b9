/*
 * Lists unit sections as selectable cards for the classroom dialog. Each card shows the unit title
 * and is enabled only when the unit has wrong words. A lock shows unless is_open is 1. The card's
 * checked state is stored in the item for getCheckedResult.
 */
package com.mirira.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirafen.lib_common_ui.bean.UnitSectionsBean;
import com.mirira.R;
import com.mirira.view.CardSelectView1;

import java.util.ArrayList;
import java.util.List;

public class UnitListClassroomAdapter extends BaseQuickAdapter<UnitSectionsBean, QjyViewHolder> {

    public UnitListClassroomAdapter(List<UnitSectionsBean> data) {
        super(R.layout.item_dialog_unit_section_classroom, data);
    }
    @Override
    protected void convert(QjyViewHolder helper, UnitSectionsBean item) {
        CardSelectView1 cardSelectView = helper.getView(R.id.card_view);
        cardSelectView.setCenterText(item.title+"");
        cardSelectView.setChecked(item.checked);
        if(item.wrong_word_num!=0){
            helper.setVisible(R.id.tv_wrong_num,true);
            cardSelectView.setEnable(true);
            helper.setText(R.id.tv_wrong_num,item.wrong_word_num+"个错词");

        } else{
            helper.setVisible(R.id.tv_wrong_num,false);
            cardSelectView.setEnable(false);
        }

        if(item.is_open==1){
            cardSelectView.setLockShow(false);
        }else{
            cardSelectView.setLockShow(true);
        }

        // The handler writes to the item at the holder's current position, so the checked state
        // lives in the data rather than in the card view.
        cardSelectView.setOnCheckedChangeListener(isChecked -> {
            if(isChecked){
                getItem(helper.getAdapterPosition()).checked = true;
            }else {
                getItem(helper.getAdapterPosition()).checked = false;
            }
        });
    }

    /**
     * 返回所有已选择的选项item
     */
    public List<UnitSectionsBean> getCheckedResult(){
        // Returns a new list of checked items in data order, or an empty list if none are checked.
        List<UnitSectionsBean> result = new ArrayList<>();
        for (UnitSectionsBean item:getData() ) {
            if(item.checked) {
                result.add(item);
            }
        }
        return result;
    }
}
