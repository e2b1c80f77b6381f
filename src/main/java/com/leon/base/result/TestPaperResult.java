/*
 * Response wrapper extending BaseResult whose data field holds a list of TestPaper entries, null
 * until assigned.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;
import com.leon.base.model.TestPaper;

import java.util.List;

public class TestPaperResult extends BaseResult {
    private List<TestPaper> data;

    public List<TestPaper> getData() {
        return data;
    }

    public void setData(List<TestPaper> data) {
        this.data = data;
    }
}
