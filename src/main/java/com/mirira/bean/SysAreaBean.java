/*
 * Area record used as picker data, where each node nests its sub-areas in child and parent_code
 * points back to the enclosing area's code.
 */
package com.mirira.bean;

import com.contrarywind.interfaces.IPickerViewData;
import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

/**
 * 自动选择地区
 */

public class SysAreaBean extends BaseBean implements IPickerViewData  {


  /**
   * areacode : 110101
   * level : 3
   * parent_code : 110100
   * name : 东城区
   * child : []
   */


  public String areacode;
  public String level;
  public String parent_code;
  public String name;
  public List<SysAreaBean> child;

  @Override
  public String getPickerViewText() {
    // Returns name as it is, so the picker shows only the area name and a null name is passed
    // through unchanged.
    return name;
  }




}
