/*
 * Lets a row be shown in a multi-type list adapter: getItemType returns itemType, so the caller
 * must set it first, otherwise it stays 0.
 */
package com.mirira.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mirafen.lib_common_ui.base.BaseBean;

public class ExamLevelItemBean extends BaseBean implements MultiItemEntity {
    public int itemType;
    public int question_type;
    public int count;

    public String title;
    public String levelName;

    @Override
    public int getItemType() {
        return itemType;
    }
}
