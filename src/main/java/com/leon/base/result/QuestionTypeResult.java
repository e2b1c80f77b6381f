/*
 * Response wrapper extending BaseResult whose data field holds one QuestionTypeData object, null
 * until set.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;
import com.leon.base.model.QuestionTypeData;

public class QuestionTypeResult extends BaseResult {
    private QuestionTypeData data;

    public QuestionTypeData getData() {
        return data;
    }

    public void setData(QuestionTypeData data) {
        this.data = data;
    }
}
