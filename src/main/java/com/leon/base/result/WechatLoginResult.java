/*
 * Response wrapper extending BaseResult whose data field holds a single WechatLogin, null until
 * set.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;
import com.leon.base.model.WechatLogin;

public class WechatLoginResult extends BaseResult {
    private WechatLogin data;

    public WechatLogin getData() {
        return data;
    }

    public void setData(WechatLogin data) {
        this.data = data;
    }
}
