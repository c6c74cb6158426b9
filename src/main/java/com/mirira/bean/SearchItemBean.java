/*
 * Search result entry that Android can pass through a Parcel. The constructor that takes a Parcel
 * reads fields in exactly the order writeToParcel writes them, so the two must be changed
 * together.
 */
package com.mirira.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SearchItemBean implements Parcelable{

    public int id;
    public String entry_text;
    public int entry_type;
    public String definition;
    public List<Integer> node_id_array;
    public List<WordDetailBean> node_details;
    /**
     * Defaults to 0 when not set.
     */
    public int collinsType = 0;
    public int inner_my_books;
    public int node_id;

    public SearchItemBean() {
    }


    /**
     * Read order must mirror writeToParcel. Each read moves the parcel cursor, so a swapped or
     * missing read shifts every later field.
     */
    protected SearchItemBean(Parcel in) {
        id = in.readInt();
        entry_text = in.readString();
        entry_type = in.readInt();
        definition = in.readString();
        // readList appends into an existing list, so an empty one is created first.
        node_id_array = new ArrayList<>();
        in.readList(node_id_array, Integer.class.getClassLoader());

        // Pairs with writeTypedList below and uses WordDetailBean's CREATOR to rebuild each
        // detail.
        node_details = in.createTypedArrayList(WordDetailBean.CREATOR);
        collinsType = in.readInt();
        inner_my_books = in.readInt();
        node_id = in.readInt();

    }



    /**
     * Parcelable needs this static field so the platform can rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<SearchItemBean> CREATOR = new Creator<SearchItemBean>() {
        @Override
        public SearchItemBean createFromParcel(Parcel in) {
            return new SearchItemBean(in);
        }

        @Override
        public SearchItemBean[] newArray(int size) {
            return new SearchItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 内容接口描述，默认为0
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(entry_text);
        dest.writeInt(entry_type);
        dest.writeString(definition);
        // The Integer ids go through the generic writeList, matched by readList with Integer's
        // class loader.
        dest.writeList(node_id_array);
        dest.writeTypedList(node_details);
        dest.writeInt(collinsType);
        dest.writeInt(inner_my_books);
        dest.writeInt(node_id);
    }

}
