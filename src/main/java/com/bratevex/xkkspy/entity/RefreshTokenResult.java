/*
 * Pairs the BaseResult fields with a RefreshToken payload in data, which is null until set.
 */
package com.bratevex.xkkspy.entity;

import com.leon.base.base.BaseResult;

public class RefreshTokenResult extends BaseResult {

    private RefreshToken data;

    public RefreshToken getData() {
        return data;
    }

    public void setData(RefreshToken data) {
        this.data = data;
    }
}
