/*
 * Carries counts of passed and wrong words plus a list of units that uses the shared
 * UnitSectionsBean type.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.bean.UnitSectionsBean;

import java.util.List;

public class ClassSelResultEntity extends BaseBean {

    public int pass_word;
    public int wrong_word;


    // 课只有id和name
     public List<UnitSectionsBean> unitList;
}
