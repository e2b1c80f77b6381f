package com.leon.base.result;

import com.leon.base.base.BaseResult;
import com.leon.base.model.ExaminationLevel;

import java.util.List;

/**
 * Response wrapper whose payload is a list of ExaminationLevel entries.
 */
public class ExaminationLevelResult extends BaseResult {
    private List<ExaminationLevel> data;

    public List<ExaminationLevel> getData() {
        return data;
    }

    public void setData(List<ExaminationLevel> data) {
        this.data = data;
    }
}
