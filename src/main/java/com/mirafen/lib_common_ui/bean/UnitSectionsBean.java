/*
 * Node of a unit/section tree: each entry carries word counts, open and current flags, and
 * optional children of the same type for nested sections.
 */
package com.mirafen.lib_common_ui.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

/**
 * 单元小节测试bean
 */
public class UnitSectionsBean extends BaseBean {

    public String title;

    public int id;

    public int pid;

    public int word_num;

    /**
     * 默认为0  当前小节id，0表示未开始 1表示当前
     */
    public int is_current;

    public int wrong_word_num;

    // 文件夹 是否打开标志
    public boolean showed;

    /**
     * 1：已开启课程 0：未开启课程
     */
    public int is_open;

    /**
     * 排序
     */
    public int sort;

    /**
     * 等级
     */
    public String level;

    /**
     * 是否选中
     */
    public boolean checked;

    /**
     * Child sections of this node; the same type nests, so a unit holds its sections here.
     */
    public List<UnitSectionsBean> children;


}
