package com.leon.base.base;

/**
 * The server's reply envelope: code 0 is success, msg says why not.
 */
public class BaseResult {

    /**
     * A reply without code leaves 0 here, which reads as success.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

}
