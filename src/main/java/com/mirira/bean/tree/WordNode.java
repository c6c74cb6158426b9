/*
 * Word entry node holding the word's text, definition, two pronunciations and their audio URLs. It
 * extends BaseExpandNode and has a children list and an isOpen flag. But getChildNode returns
 * null, not the children field, so the node reports no children.
 */
package com.mirira.bean.tree;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class WordNode extends BaseExpandNode {

    public int id;
    public int entry_type;
    public String entry_text;
    public String definition;
    public String phonics_audio_split_url;
    public String phonics_audio_whole_url;
    public String ame_pron;
    public String bre_pron;
    public String ame_audio_url;
    public String bre_audio_url;
    public int main_pos;
    public String main_pos_title;
    /**
     * have_collected and has_other_pron are int flags, not booleans, so they must be compared to
     * numbers.
     */
    public int have_collected;//是否收藏

    public int has_other_pron; //是否有其他发音
    public boolean isOpen;
    public List<BaseNode> children;

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
