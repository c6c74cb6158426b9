package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

/**
 * 用户设置项
 */
public class UserSettingBean extends BaseBean {

    /**
     * 	enable_system_msg	是否接收系统消息通知	1	否	boolean	系统消息通知
     enable_selfstudy_assistant	智能自习助手提醒	1	否	boolean	智能自习助手提醒
     enable_class_assistant	补习小助手提醒	1	否	boolean	补习小助手提醒
     enable_word_prompt	完成单词测试后提醒	1	否	boolean	完成单词测试后提醒
     show_list_definition	列表页是否优先显示词义	1	否	boolean	列表页是否优先显示词义
     skip_word_precourse	是否跳过单词课程	1	否	boolean	是否跳过单词课程
     default_pron_voice	默认发音	1	否	integer	默认发音
     finished_word_precourse	完成词课程的编号	1	否	integer	完成词课程的编号，1-18
     * */
    public int id;
    public int user_id;
    public int enable_system_msg;
    public int enable_selfstudy_assistant;
    public int enable_class_assistant;
    public int enable_word_prompt;
    public int show_list_definition;
    public int skip_word_precourse;
    public int default_pron_voice;
    /**
     * This is a course number from 1 to 18, not a length.
     */
    public int finished_word_precourse; //长度:1-18
    public String updated_at;

    /**
     * Only value 2 selects British. Any other value, including 0 when unset, counts as American.
     */
    public boolean isAme(){
        return default_pron_voice != 2;
    }

    /**
     * Always the opposite of isAme(), so exactly one of them is true.
     */
    public boolean isBre(){
        return default_pron_voice == 2;
    }
}
