/*
 * Lets a user profile and a token string travel between Android components as a Parcelable. The
 * profile goes through the Parcel as a Serializable, so UserProfileBean must implement
 * Serializable for the writeSerializable call to compile.
 */
package com.mirira.bean.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirira.bean.UserProfileBean;

/**
 * description: 用户资料
 */

public class UserTokenDTO implements Parcelable {

    public UserProfileBean user;
    public String token;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.user);
        dest.writeString(this.token);
    }

    public UserTokenDTO() {
    }

    /**
     * Reads user first and token second, the order writeToParcel wrote them. Reordering only one
     * side would put the token's bytes into the user read and break unparcelling.
     */
    protected UserTokenDTO(Parcel in) {
        this.user = (UserProfileBean) in.readSerializable();
        this.token = in.readString();
    }

    public static final Parcelable.Creator<UserTokenDTO> CREATOR = new Parcelable.Creator<UserTokenDTO>() {
        @Override
        public UserTokenDTO createFromParcel(Parcel source) {
            return new UserTokenDTO(source);
        }

        @Override
        public UserTokenDTO[] newArray(int size) {
            return new UserTokenDTO[size];
        }
    };
}
