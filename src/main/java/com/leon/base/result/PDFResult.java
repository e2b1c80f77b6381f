/*
 * Response wrapper extending BaseResult whose data field holds a list of PDF entries, null until
 * set.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;
import com.leon.base.model.PDF;

import java.util.List;

public class PDFResult extends BaseResult {
    private List<PDF> data;

    public List<PDF> getData() {
        return data;
    }

    public void setData(List<PDF> data) {
        this.data = data;
    }
}
