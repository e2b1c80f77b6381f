/*
 * Row of the test_paper table keyed by the string id; its subject_id is a String, unlike the long
 * subject_id in Chapter and Subject, so the two can't be compared without converting.
 */
package com.leon.base.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "test_paper")
public class TestPaper {
    @Column(isId = true, name = "id")
    private String id;
    @Column(name = "subject_id")
    private String subject_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }
}
