/*
 * Wraps a list of book sections using the shared UnitSectionsBean type.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.bean.UnitSectionsBean;

import java.util.List;

public class BookSectionBean extends BaseBean {
    public List<UnitSectionsBean> book_sections;
}
