package com.leon.base.model;

/**
 * Data of WxPayInfoEntity: a WeChat order, handed to the payment app by its number.
 */
public class WxPayInfo {

    /**
     * Null when the order reply has no orderNo field.
     */
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}
