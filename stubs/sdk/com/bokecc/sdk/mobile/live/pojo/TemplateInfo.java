// Stand-in for the CC (bokecc) SDK: the room's template (layout) settings. The app only passes it on.
package com.bokecc.sdk.mobile.live.pojo;

public class TemplateInfo {
}
