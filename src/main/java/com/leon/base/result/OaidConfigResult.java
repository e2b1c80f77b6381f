/*
 * Response wrapper extending BaseResult whose data field holds a single OaidConfig, null until
 * set.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;
import com.leon.base.model.OaidConfig;

public class OaidConfigResult extends BaseResult {
    private OaidConfig data;

    public OaidConfig getData() {
        return data;
    }

    public void setData(OaidConfig data) {
        this.data = data;
    }
}
