// Stand-in for the CC (bokecc) SDK: the view that shows the teacher's document (slides) of a live
// room or replay. No document is streamed here, so it stays empty.
package com.bokecc.sdk.mobile.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DocView extends FrameLayout {

    public DocView(Context context) {
        super(context);
    }

    public DocView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
