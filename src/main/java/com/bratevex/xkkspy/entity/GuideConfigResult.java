/*
 * Pairs the BaseResult fields with a list of GuideConfig entries in data, which is null until set.
 */
package com.bratevex.xkkspy.entity;

import com.leon.base.base.BaseResult;

import java.util.List;

public class GuideConfigResult extends BaseResult {

    private List<GuideConfig> data;

    public List<GuideConfig> getData() {
        return data;
    }

    public void setData(List<GuideConfig> data) {
        this.data = data;
    }
}
