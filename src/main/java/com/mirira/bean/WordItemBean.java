/*
 * Represents one word row for a node-based list adapter, carrying display text, pronunciation,
 * collection state and UI flags such as isOpen and isPlaying. It reports item type 2 unless
 * itemType is changed and has no child nodes.
 */
package com.mirira.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.io.Serializable;
import java.util.List;

public class WordItemBean extends BaseExpandNode implements MultiItemEntity, Serializable {

    public String msgType;
    /**
     * Defaults to 2; getItemType returns this field, so the adapter picks the row layout from it.
     */
    public int itemType = 2;

    public WordItemBean(String msgType) {
        this.msgType = msgType;
    }

    public int wordPosition;
    public int total;

    /**
     *  0- 没有被收藏（no），1- 被收藏，2-  停用（disabled）
     */
    public int have_collected;
    public String wrong_num;
    public int main_pos;// 词性id,对应main_pos_title
    public boolean isOpen;

    public int id;
    public String date_title;
    public String definition;
    public String entry_text;
    public String bre_pron;
    public String ame_pron;
    public String bre_audio_url;
    public String ame_audio_url;
    public String main_pos_title;//  词性字符串
    public int has_other_pron;

    // 是否显示单词错误
    public boolean isShowWrongNum;
    public int entry_type;

    public WordItemBean() {
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    // 播放中.
    public boolean isPlaying;

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
