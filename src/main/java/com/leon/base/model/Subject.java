/*
 * Row of the subject table with two identifiers: a generated numeric subject_id as key and a
 * separate string id set by callers, plus a selected flag read back as an int.
 */
package com.leon.base.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "subject")
public class Subject {
    /**
     * As an autoGen key it keeps the long default 0 until the database assigns it on insert.
     */
    @Column(isId = true, name = "subject_id", autoGen = true)
    private long subject_id;
    @Column(name = "id")
    private String id;
    /**
     * Holds a level's numeric key, the same long type as ExaminationLevel's generated level_id.
     */
    @Column(name = "examination_level_id")
    private long examination_level_id;
    @Column(name = "selected")
    private int selected;

    public long getSubject_id() {
        return subject_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setExamination_level_id(long examination_level_id) {
        this.examination_level_id = examination_level_id;
    }

    public int getSelected() {
        return selected;
    }
}
