/*
 * Row of the share_content table keyed by the string id, the only field with a setter;
 * answer_status and collect_status have getters only, so their values come from the table.
 */
package com.leon.base.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "share_content")
public class ShareContent {
    @Column(isId = true, name = "id")
    private String id;
    @Column(name = "answer_status")
    private int answer_status;
    @Column(name = "collect_status")
    private int collect_status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getAnswer_status() {
        return answer_status;
    }

    public int getCollect_status() {
        return collect_status;
    }
}
