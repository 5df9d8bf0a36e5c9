package com.dorsaren.zhier.network.exception;

/**
 * A reply the server marked as failed, with the server's message.
 */
public class ResultException extends RuntimeException {

    private String errMsg;

    public ResultException(String errMsg) {
        super(errMsg);
        this.errMsg = errMsg;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
