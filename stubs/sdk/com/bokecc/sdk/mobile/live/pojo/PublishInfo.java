// Stand-in for the CC (bokecc) SDK: the room's publishing state. The app only passes it on.
package com.bokecc.sdk.mobile.live.pojo;

public class PublishInfo {
}
