/*
 * Pairs the BaseResult fields with a WechatLogin payload in data, which is null until set.
 */
package com.bratevex.xkkspy.entity;

import com.leon.base.base.BaseResult;

public class WechatLoginResult extends BaseResult {

    private WechatLogin data;

    public WechatLogin getData() {
        return data;
    }

    public void setData(WechatLogin data) {
        this.data = data;
    }
}
