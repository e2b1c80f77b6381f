/*
 * Response wrapper extending BaseResult whose data field holds a single WxPayInfo, null until set.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;
import com.leon.base.model.WxPayInfo;

public class WxPayInfoEntity extends BaseResult {
    private WxPayInfo data;

    public WxPayInfo getData() {
        return data;
    }

    public void setData(WxPayInfo data) {
        this.data = data;
    }
}
