package com.mirafen.lib_network.listener;

/**
 * Pairs a listener with the class a CommonOkHttpClient answer is parsed into.
 */
public class DisposeDataHandle {
    public DisposeDataListener mListener;
    public Class<?> mClass;

    public DisposeDataHandle(DisposeDataListener listener, Class<?> clazz) {
        mListener = listener;
        mClass = clazz;
    }
}
