/*
 * Response wrapper extending BaseResult whose data field holds a list of SysPdf entries, null
 * until set.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;
import com.leon.base.model.SysPdf;

import java.util.List;

public class SysPdfResult extends BaseResult {
    private List<SysPdf> data;

    public List<SysPdf> getData() {
        return data;
    }

    public void setData(List<SysPdf> data) {
        this.data = data;
    }
}
