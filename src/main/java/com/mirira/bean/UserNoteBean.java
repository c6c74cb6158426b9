/*
 * A user's note that implements Parcelable, so it can travel between Android components in an
 * Intent or Bundle. writeToParcel writes fifteen fields, and the Parcel constructor reads them
 * back in the same order and with the same types. content_json, user and inner_my_books are not
 * part of the parcel. CREATOR is what Android uses to rebuild instances from a parcel.
 */
package com.mirira.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirafen.lib_common_ui.base.BaseBean;

/**
 * 用户笔记
 */

public class UserNoteBean extends BaseBean implements Parcelable {

    /**
     * Reads must match writeToParcel field for field and type for type; reading one out of order
     * shifts every later value, so a new field has to be added at the same position in both
     * places.
     */
    protected UserNoteBean(Parcel in) {
        node_id = in.readInt();
        thumbs_up_count = in.readInt();
        author_id = in.readInt();
        id = in.readInt();
        entry_text = in.readString();
        created_at = in.readString();
        author_type = in.readInt();
        content_status = in.readInt();
        is_mine = in.readInt();
        is_sticky = in.readInt();
        thumbs_count = in.readInt();
        thumbed = in.readInt();
        stepped = in.readInt();
        content_type = in.readInt();
        created_time = in.readString();

    }

    /**
     * Android looks up this static CREATOR field by name when unparcelling, so it must stay public
     * static final and keep that name.
     */
    public static final Creator<UserNoteBean> CREATOR = new Creator<UserNoteBean>() {
        @Override
        public UserNoteBean createFromParcel(Parcel in) {
            return new UserNoteBean(in);
        }

        @Override
        public UserNoteBean[] newArray(int size) {
            return new UserNoteBean[size];
        }
    };

    public ContentJsonBean content_json;
    //node_id	出处ID
    public int node_id;
    //thumbs_up_count	点赞数
    public int thumbs_up_count;
    //author_id	用户
    public int author_id;
    //id	笔记
    public int id;
    //entry_text	出处
    public String entry_text;
    //created_at	时间
    public String created_at;
    //author_type	作者类型
    public int author_type;
    //content_status	创建状态
    public int content_status;
    //是否为我的笔记
    public int is_mine;
    //is_sticky	置顶状态
    public int is_sticky;
    //thumbs_count	点赞数
    public int thumbs_count;
    //thumbed	已点赞:1,未点赞:0
    public int thumbed;
    //踩
    public int stepped;
    public int content_type;

    public String created_time;
    public UserProfileBean user;
    //笔记是否存在我的生词本
    public int inner_my_books;

    /**
     * Strings are written with writeString, which accepts null, so a null entry_text, created_at
     * or created_time comes back as null after the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(node_id);
        dest.writeInt(thumbs_up_count);
        dest.writeInt(author_id);
        dest.writeInt(id);
        dest.writeString(entry_text);
        dest.writeString(created_at);
        dest.writeInt(author_type);
        dest.writeInt(content_status);
        dest.writeInt(is_mine);
        dest.writeInt(is_sticky);
        dest.writeInt(thumbs_count);
        dest.writeInt(thumbed);
        dest.writeInt(stepped);
        dest.writeInt(content_type);
        dest.writeString(created_time);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

}
