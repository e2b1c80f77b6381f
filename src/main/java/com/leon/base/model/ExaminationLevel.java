/*
 * Row of the examination_level table: the database assigns level_id on insert (autoGen), and
 * selected is an int read back from the table through its getter.
 */
package com.leon.base.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "examination_level")
public class ExaminationLevel {
    @Column(isId = true, name = "level_id", autoGen = true)
    private long level_id;
    @Column(name = "selected")
    private int selected;

    public long getLevel_id() {
        return level_id;
    }

    public int getSelected() {
        return selected;
    }
}
