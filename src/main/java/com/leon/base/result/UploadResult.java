/*
 * Response wrapper extending BaseResult whose data field holds one UploadData object, null until
 * set.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;
import com.leon.base.model.UploadData;

public class UploadResult extends BaseResult {
    private UploadData data;

    public UploadData getData() {
        return data;
    }

    public void setData(UploadData data) {
        this.data = data;
    }
}
