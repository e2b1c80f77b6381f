/*
 * Immutable reply: both fields are fixed in the constructor, and list is whatever the sender
 * passed, which may be null.
 */
package com.bratevex.xkkspy.event;

import com.bratevex.xkkspy.entity.Vip;

import java.util.List;

/**
 * Reply of HttpUtils.vipList: the plans on sale.
 */
public class VipListEvent {

    private final boolean success;
    private final List<Vip> list;

    public VipListEvent(boolean success, List<Vip> list) {
        this.success = success;
        this.list = list;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<Vip> getList() {
        return list;
    }
}
