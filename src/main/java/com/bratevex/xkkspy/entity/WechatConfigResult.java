/*
 * Pairs the BaseResult fields with a WechatConfig payload in data, which is null until set.
 */
package com.bratevex.xkkspy.entity;

import com.leon.base.base.BaseResult;

public class WechatConfigResult extends BaseResult {
    private WechatConfig data;

    public WechatConfig getData() {
        return data;
    }

    public void setData(WechatConfig data) {
        this.data = data;
    }
}
