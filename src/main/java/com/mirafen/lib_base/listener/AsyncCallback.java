package com.mirafen.lib_base.listener;

/**
 * Result of an asynchronous step: onSuccess with its data, or onFail with a code and message.
 */
public interface AsyncCallback<T> {

    void onSuccess(T data);

    void onFail(int code, String msg);
}
