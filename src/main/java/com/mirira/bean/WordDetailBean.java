/*
 * Holds one word entry of a book with its pronunciation data and makes it Parcelable so Android
 * can flatten it into a Parcel. writeToParcel and the Parcel constructor mirror each other field
 * by field, and the nested EntryBean does the same for the entry, including its list of
 * alternative pronunciations. Only the fields named in writeToParcel travel; exist_in_collins and
 * book are not written, so a copy rebuilt from a parcel holds 0 and null there.
 */
package com.mirira.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class WordDetailBean extends BaseBean implements Parcelable{

    /**
     * id : 18
     * entry : {"id":1,"entry_id":1,"entry_type":1,"entry_text":"the","bre_pron":"ðə||ðɪ","ame_pron":"ðə||ðiː","syllable_split":"the","has_other_pron":1,"more_pron":[{"id":1,"entry_id":1,"entry_type":1,"entry_text":"the(strong)","bre_pron":"ði:","ame_pron":"ði:","syllable_split":"the(strong)"},{"id":1,"entry_id":1,"entry_type":1,"entry_text":"the(weak)","bre_pron":"ðə","ame_pron":"ðə","syllable_split":"the(weak)"}]}
     * created_at : 2019-10-12 11:46:40
     * disabled : 0
     * deleted_at :
     * book_id : 5
     * updated_at : 2019-10-12 11:46:40
     * entry_id : 1
     * section_id : 1
     * main_pos : 1
     * definition : 这;那;地;
     * sort : 1
     * loaded : false
     * checked : false
     * refer : []
     * exist_in_collins : 1
     * book : {"id":"pep-set8-8a","stage_id":3}
     */

    public int id;
    /**
     * Nested Parcelable, written with writeParcelable and read back with EntryBean's class loader,
     * so a null entry stays null on both sides.
     */
    public EntryBean entry;
    public String created_at;
    public int disabled;
    public String deleted_at;
    public int book_id;
    public String updated_at;
    public int entry_id;
    public int section_id;
    public int main_pos;
    public String definition;
    public int sort;
    public boolean loaded;
    public boolean checked;
    public List<String> refer;

    public int exist_in_collins;

    public Book book;

    public static class EntryBean implements Parcelable{

        /**
         * id : 1
         * entry_id : 1
         * entry_type : 1
         * entry_text : the
         * bre_pron : ðə||ðɪ
         * ame_pron : ðə||ðiː
         * syllable_split : the
         * has_other_pron : 1
         * more_pron : [{"id":1,"entry_id":1,"entry_type":1,"entry_text":"the(strong)","bre_pron":"ði:","ame_pron":"ði:","syllable_split":"the(strong)"},{"id":1,"entry_id":1,"entry_type":1,"entry_text":"the(weak)","bre_pron":"ðə","ame_pron":"ðə","syllable_split":"the(weak)"}]
         */

        public int id;
        public int entry_id;
        public int entry_type;
        public String entry_text;
        public String bre_pron;
        public String ame_pron;
        public String bre_audio_url;
        public String ame_audio_url;
        public String syllable_split;// 重音
        public String phonics_split;//音标
        public String main_pos_title; // 词性
        public int main_pos;
        public int has_other_pron;
        /**
         * Holds items of this same class, so one entry lists its alternative pronunciations as
         * further entries; the sample shows a strong and a weak form.
         */
        public List<EntryBean> more_pron;

        public EntryBean() {
        }

        /**
         * Reads values in exactly the order writeToParcel writes them, starting with ame_audio_url
         * and then the list; moving or adding a field on one side without the other shifts every
         * later read.
         */
        protected EntryBean(Parcel in) {
            ame_audio_url = in.readString();
            // readList fills an existing list, so an empty one is created first; passing
            // EntryBean's class loader lets each item be rebuilt as EntryBean.
            more_pron = new ArrayList<>();
            in.readList(more_pron, EntryBean.class.getClassLoader());
            id = in.readInt();
            entry_id = in.readInt();
            entry_type = in.readInt();
            entry_text = in.readString();
            bre_pron = in.readString();
            // bre_audio_url sits between bre_pron and ame_pron here and in writeToParcel; the
            // field declarations use a different order, so follow these two methods, not the
            // declarations.
            bre_audio_url = in.readString();
            ame_pron = in.readString();
            syllable_split = in.readString();
            phonics_split = in.readString();
            main_pos_title = in.readString();
            main_pos = in.readInt();
            has_other_pron = in.readInt();
        }

        public static final Creator<EntryBean> CREATOR = new Creator<EntryBean>() {
            @Override
            public EntryBean createFromParcel(Parcel in) {
                return new EntryBean(in);
            }

            @Override
            public EntryBean[] newArray(int size) {
                return new EntryBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ame_audio_url);
            // Each EntryBean in the list is written through its own writeToParcel, so nested
            // pronunciations are stored recursively.
            dest.writeList(more_pron);
            dest.writeInt(id);
            dest.writeInt(entry_id);
            dest.writeInt(entry_type);
            dest.writeString(entry_text);
            dest.writeString(bre_pron);
            dest.writeString(bre_audio_url);
            dest.writeString(ame_pron);
            dest.writeString(syllable_split);
            dest.writeString(phonics_split);
            dest.writeString(main_pos_title);
            dest.writeInt(main_pos);
            dest.writeInt(has_other_pron);
        }
    }

    public static class Book {
        /**
         * id : pep-set8-8a
         * stage_id : 3
         */

        public String id;
        public int stage_id;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        // The same flags are passed down so the nested entry is written under the same conditions
        // as its parent.
        dest.writeParcelable(entry, flags);
        dest.writeString(created_at);
        dest.writeInt(disabled);
        dest.writeString(deleted_at);
        dest.writeInt(book_id);
        dest.writeString(updated_at);
        dest.writeInt(entry_id);
        dest.writeInt(section_id);
        dest.writeInt(main_pos);
        dest.writeString(definition);
        dest.writeInt(sort);
        // Booleans travel as one byte each, 1 or 0, and the constructor turns any non-zero byte
        // back into true; checked goes before loaded on both sides.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.loaded ? (byte) 1 : (byte) 0);
        // Paired with createStringArrayList in the constructor, which builds a new ArrayList from
        // the written strings.
        dest.writeStringList(refer);
    }

    public WordDetailBean() {
    }

    /**
     * Must read in the same order writeToParcel writes: id, entry, the strings and ints, checked,
     * loaded, then refer.
     */
    protected WordDetailBean(Parcel in) {
        this.id = in.readInt();
        this.entry = in.readParcelable(EntryBean.class.getClassLoader());
        this.created_at = in.readString();
        this.disabled = in.readInt();
        this.deleted_at = in.readString();
        this.book_id = in.readInt();
        this.updated_at = in.readString();
        this.entry_id = in.readInt();
        this.section_id = in.readInt();
        this.main_pos = in.readInt();
        this.definition = in.readString();
        this.sort = in.readInt();
        this.checked = in.readByte() != 0;
        this.loaded = in.readByte() != 0;
        this.refer = in.createStringArrayList();
    }

    public static final Creator<WordDetailBean> CREATOR = new Creator<WordDetailBean>() {
        @Override
        public WordDetailBean createFromParcel(Parcel source) {
            return new WordDetailBean(source);
        }

        @Override
        public WordDetailBean[] newArray(int size) {
            return new WordDetailBean[size];
        }
    };
}
