package com.bratevex.xkkspy.entity;

import com.leon.base.base.BaseResult;

/**
 * Reply of HttpUtils.alipayOrder: data is the signed order string for the Alipay client.
 */
public class AliPayResult extends BaseResult {

    /**
     * No setter; it stays null unless the parsed reply fills it.
     */
    private String data;

    public String getData() {
        return data;
    }
}
