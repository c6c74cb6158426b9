/*
 * Holds one word entry with its type, part of speech, definition and two pronunciation strings.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class CalendarWordBean extends BaseBean {

    public int id;
    public int entry_type;
    public int main_pos;
    public String main_pos_title;
    public String entry_text;  //可能为中文
    public String definition;
    public String ame_pron;
    public String bre_pron;
}
