/*
 * Holds one word entry's ids, text, and British and American pronunciation strings and audio
 * links.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class EntryBean extends BaseBean {
    public String entry_id;
    public String node_id;
    public String entry_text;
    public String bre_pron;
    public String ame_pron;
    public String bre_audio_url;
    public String ame_audio_url;
    public int entry_type;
    public int id;
}
