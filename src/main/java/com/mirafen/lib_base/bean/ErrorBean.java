package com.mirafen.lib_base.bean;

/**
 * A failed request as the views see it: the error code (kept as text) and the message shown to
 * the user.
 */
public class ErrorBean {

    private String code;
    private String message;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
