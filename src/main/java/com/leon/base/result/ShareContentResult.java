/*
 * Response wrapper extending BaseResult whose data field holds a list of ShareContent entries,
 * null until assigned.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;
import com.leon.base.model.ShareContent;

import java.util.List;

public class ShareContentResult extends BaseResult {
    private List<ShareContent> data;

    public List<ShareContent> getData() {
        return data;
    }

    public void setData(List<ShareContent> data) {
        this.data = data;
    }
}
