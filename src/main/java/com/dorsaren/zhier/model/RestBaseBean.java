package com.dorsaren.zhier.model;

/**
 * The server's reply: {"code": int, "msg": String, "data": any}. Code 0 is success.
 */
public class RestBaseBean<T> {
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

    public boolean isRequestSuccess() {
        return code == 0;
    }
}
