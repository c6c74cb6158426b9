// Stand-in for the CC (bokecc) SDK: the replay's marquee settings. The app only passes it on.
package com.bokecc.sdk.mobile.live.pojo;

public class Marquee {
}
