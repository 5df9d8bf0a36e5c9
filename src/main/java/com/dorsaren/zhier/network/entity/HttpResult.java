package com.dorsaren.zhier.network.entity;

/**
 * The server's reply: {"code": int, "msg": String, "data": any}.
 */
public class HttpResult {

    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
