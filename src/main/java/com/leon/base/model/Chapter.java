/*
 * Row of the xUtils-mapped chapter table, keyed by the string id and tied to a subject through the
 * long subject_id. percent and answered_count have no @Column, so they exist only on the object
 * and are never written to the table.
 */
package com.leon.base.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "chapter")
public class Chapter {
    @Column(isId = true, name = "id")
    private String id;
    @Column(name = "number")
    private String number;
    @Column(name = "subject_id")
    private long subject_id;
    private String percent;
    private String answered_count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setSubject_id(long subject_id) {
        this.subject_id = subject_id;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setAnswered_count(String answered_count) {
        this.answered_count = answered_count;
    }
}
