/*
 * Row of the question_type table keyed by dict_label rather than a generated id, so two types with
 * one label map to a single row; dict_value is stored but has no getter.
 */
package com.leon.base.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "question_type")
public class QuestionType {
    @Column(isId = true, name = "dict_label")
    private String dictLabel;
    @Column(name = "dict_value")
    private String dictValue;
    @Column(name = "number")
    private String number;

    public String getDictLabel() {
        return dictLabel;
    }

    public String getNumber() {
        return number;
    }
}
