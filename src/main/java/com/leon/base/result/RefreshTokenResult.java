/*
 * Response wrapper extending BaseResult whose data field holds a single RefreshToken, null until
 * set.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;
import com.leon.base.model.RefreshToken;

public class RefreshTokenResult extends BaseResult {
    private RefreshToken data;

    public RefreshToken getData() {
        return data;
    }

    public void setData(RefreshToken data) {
        this.data = data;
    }
}
