/*
 * Carries one content block of strings plus an integer image type and can be sent through an
 * Android Parcel. writeToParcel writes the seven strings and then the int, and the Parcel
 * constructor reads them back in that same order.
 */
package com.mirira.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mirafen.lib_common_ui.base.BaseBean;

public class ContentJsonBean extends BaseBean implements Parcelable {

    public String img;
    public String content;
    public String code;
    public String example;
    public String definition;
    public String video_id;
    public String video_cover;
    public int img_type;

    /**
     * TextUtils.isEmpty treats null and "" alike, so content null with code "" gives true, while a
     * non-empty value in either field gives false.
     */
    public boolean emptyCodeAndContent() {
        return TextUtils.isEmpty(content) && TextUtils.isEmpty(code);
    }

    /**
     * With only this constructor declared, the class has no no-argument constructor, so new
     * ContentJsonBean() does not compile; reads must follow writeToParcel's order or values land
     * in the wrong fields.
     */
    protected ContentJsonBean(Parcel in) {
        img = in.readString();
        content = in.readString();
        code = in.readString();
        example = in.readString();
        definition = in.readString();
        video_id = in.readString();
        video_cover = in.readString();
        img_type = in.readInt();
    }

    public static final Creator<ContentJsonBean> CREATOR = new Creator<ContentJsonBean>() {
        @Override
        public ContentJsonBean createFromParcel(Parcel in) {
            return new ContentJsonBean(in);
        }

        @Override
        public ContentJsonBean[] newArray(int size) {
            return new ContentJsonBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be written at the same position here as it is read in the Parcel
        // constructor, since Parcel values carry no field names.
        dest.writeString(img);
        dest.writeString(content);
        dest.writeString(code);
        dest.writeString(example);
        dest.writeString(definition);
        dest.writeString(video_id);
        dest.writeString(video_cover);
        dest.writeInt(img_type);
    }
}
