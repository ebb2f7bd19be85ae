package com.valtenex.rmdconsultant.bean;

/**
 * The envelope of every server reply: code 0 means success, message is the text to show, data
 * the payload.
 */
public class BaseBean<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseBean{code=" + code + ", message=" + message + ", data=" + data + "}";
    }
}
