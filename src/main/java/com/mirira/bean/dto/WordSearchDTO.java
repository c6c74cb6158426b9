/*
 * Holds two SearchItemBean result lists, words and collins, and lets them travel between Android
 * components as a Parcelable. Each list is written as a typed list and rebuilt with
 * SearchItemBean.CREATOR, so SearchItemBean must itself be Parcelable.
 */
package com.mirira.bean.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirira.bean.SearchItemBean;

import java.util.List;

public class WordSearchDTO implements Parcelable {
    public List<SearchItemBean> words;
    public List<SearchItemBean> collins;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.words);
        dest.writeTypedList(this.collins);
    }

    public WordSearchDTO() {
    }

    /**
     * Rebuilds the lists in the order writeToParcel wrote them, words then collins. Both are the
     * same type, so swapping the order on one side would not fail; it would silently put each list
     * in the other's field.
     */
    protected WordSearchDTO(Parcel in) {
        this.words = in.createTypedArrayList(SearchItemBean.CREATOR);
        this.collins = in.createTypedArrayList(SearchItemBean.CREATOR);
    }

    public static final Parcelable.Creator<WordSearchDTO> CREATOR = new Parcelable.Creator<WordSearchDTO>() {
        @Override
        public WordSearchDTO createFromParcel(Parcel source) {
            return new WordSearchDTO(source);
        }

        @Override
        public WordSearchDTO[] newArray(int size) {
            return new WordSearchDTO[size];
        }
    };
}
