package com.obnoria.housekeeper.api;

/**
 * The envelope of every server reply: code 200 means success, msg is the message to show, and
 * data is the payload.
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
