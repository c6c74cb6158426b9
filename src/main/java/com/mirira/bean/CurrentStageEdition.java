/*
 * Holds four strings, two ids and two names, and passes them through an Android Parcel; unlike the
 * other beans here it does not extend BaseBean.
 */
package com.mirira.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CurrentStageEdition implements Parcelable {
    public String currentStageId;  //缺省用户年级ID
    public String currentEditionId;  //缺省广告表ID
    public String currentStageName;  //缺省用户年级名称
    public String currentEditionName;  // 缺省广告表名称

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ids before the names; the Parcel constructor must read them in exactly this
        // order, because the Parcel keeps only the sequence of values.
        dest.writeString(this.currentStageId);
        dest.writeString(this.currentEditionId);
        dest.writeString(this.currentStageName);
        dest.writeString(this.currentEditionName);
    }

    public CurrentStageEdition() {
    }

    protected CurrentStageEdition(Parcel in) {
        this.currentStageId = in.readString();
        this.currentEditionId = in.readString();
        this.currentStageName = in.readString();
        this.currentEditionName = in.readString();
    }

    /**
     * createFromParcel rebuilds an instance through the protected constructor, and newArray
     * returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<CurrentStageEdition> CREATOR = new Parcelable.Creator<CurrentStageEdition>() {
        @Override
        public CurrentStageEdition createFromParcel(Parcel source) {
            return new CurrentStageEdition(source);
        }

        @Override
        public CurrentStageEdition[] newArray(int size) {
            return new CurrentStageEdition[size];
        }
    };
}
