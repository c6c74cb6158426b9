/*
 * Bundles a book id, a node id list that starts empty rather than null, and an op string.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class WordCollectModel extends BaseBean {

    //bookid  单词详情
    public String book_id;
    //节点id集合
    public List<Integer> node_id_list=new ArrayList<>();

    //collect添加收藏   recover恢复收藏   stop停用
    public String op;
}
