package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

/**
 * One row of "my joined classes". checked is the row's selection in modify mode.
 */
public class MyEnterClassesItemBean extends BaseBean {

    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
