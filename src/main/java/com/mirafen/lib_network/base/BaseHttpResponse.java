package com.mirafen.lib_network.base;

/**
 * The envelope every API answer comes in: {"status": ..., "message": ..., "data": ...}.
 * status 200 is success; anything else is a business error, 401 meaning the token is no longer valid.
 */
public class BaseHttpResponse<T> {
    public int status;
    public String message;
    public T data;
}
