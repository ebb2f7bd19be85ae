package com.valtenex.rmdconsultant.bean;

/**
 * The envelope of every server reply: code 0 means success, message is the text to show, data
 * the payload.
 */
public class BaseBean<T> {

    private int code;
    private String message;
    private T data;
    /** A list answer's whole count, beside data in the envelope. */
    private String total_count;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public String getTotal_count() {
        return total_count;
    }

    @Override
    public String toString() {
        return "BaseBean{code=" + code + ", message=" + message + ", data=" + data + "}";
    }
}
