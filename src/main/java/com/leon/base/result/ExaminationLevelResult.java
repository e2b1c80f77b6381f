package com.leon.base.result;

import com.leon.base.model.ExaminationLevel;

import java.util.List;

/**
 * Extends the BaseResult in the base.base package, not the one the sibling result classes use.
 */
public class ExaminationLevelResult extends com.leon.base.base.BaseResult {
    private List<ExaminationLevel> data;

    public List<ExaminationLevel> getData() {
        return data;
    }

    public void setData(List<ExaminationLevel> data) {
        this.data = data;
    }
}
