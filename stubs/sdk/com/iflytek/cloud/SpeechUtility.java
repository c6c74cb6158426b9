// Stand-in for the iFlytek MSC SDK's SpeechUtility (vendor Msc.jar), which no registry serves.
// There is no speech service to sign in to, so the parameters (e.g. "appid=...") are not used.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private SpeechUtility() {
    }

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
