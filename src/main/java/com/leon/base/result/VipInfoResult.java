/*
 * Response wrapper extending BaseResult whose data field holds one VipInfo, null until set.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;
import com.leon.base.model.VipInfo;

public class VipInfoResult extends BaseResult {
    private VipInfo data;

    public VipInfo getData() {
        return data;
    }

    public void setData(VipInfo data) {
        this.data = data;
    }
}
