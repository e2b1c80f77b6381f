/*
 * Response wrapper extending BaseResult whose data field holds a single WechatConfig, null until
 * set.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;
import com.leon.base.model.WechatConfig;

public class WechatConfigResult extends BaseResult {
    private WechatConfig data;

    public WechatConfig getData() {
        return data;
    }

    public void setData(WechatConfig data) {
        this.data = data;
    }
}
