package com.mirafen.lib_network.listener;

public interface DisposeDataListener {

    /**
     * The answer, already turned into the class given to DisposeDataHandle.
     */
    void onSuccess(Object responseObj);

    void onFailure(Object reasonObj);
}
