// Stand-in for the CC (bokecc) SDK: the live room a viewer logged in to. The app only passes it on.
package com.bokecc.sdk.mobile.live.pojo;

public class RoomInfo {
}
