/*
 * Pairs the BaseResult fields with an AppInterface payload in data, which stays null until set.
 */
package com.bratevex.xkkspy.entity;

import com.leon.base.base.BaseResult;

/**
 * 应用常量
 */
public class AppInterfaceResult extends BaseResult {

    private AppInterface data;


    public AppInterface getData() {
        return data;
    }

    public void setData(AppInterface data) {
        this.data = data;
    }
}
