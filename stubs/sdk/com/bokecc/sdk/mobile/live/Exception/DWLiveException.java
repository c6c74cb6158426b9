// Stand-in for the CC (bokecc) SDK: the error handed to login listeners.
package com.bokecc.sdk.mobile.live.Exception;

public class DWLiveException extends Exception {

    public DWLiveException(String message) {
        super(message);
    }
}
