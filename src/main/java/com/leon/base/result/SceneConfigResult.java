/*
 * Response wrapper extending BaseResult whose data field holds a list of SceneConfig entries, null
 * until assigned.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;
import com.leon.base.model.SceneConfig;

import java.util.List;

public class SceneConfigResult extends BaseResult {
    private List<SceneConfig> data;

    public List<SceneConfig> getData() {
        return data;
    }

    public void setData(List<SceneConfig> data) {
        this.data = data;
    }
}
