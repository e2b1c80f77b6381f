/*
 * Response wrapper extending BaseResult whose data field carries one AppInterface payload, null
 * until set.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;
import com.bratevex.xkkspy.entity.AppInterface;

public class AppInterfaceResult extends BaseResult {
    private AppInterface data;

    public AppInterface getData() {
        return data;
    }

    public void setData(AppInterface data) {
        this.data = data;
    }
}
