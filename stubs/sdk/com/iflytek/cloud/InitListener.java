// Stand-in for the iFlytek MSC SDK's InitListener (vendor Msc.jar), which no registry serves.
package com.iflytek.cloud;

public interface InitListener {

    /**
     * @param code 0 when the engine is ready
     */
    void onInit(int code);
}
