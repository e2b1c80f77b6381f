/*
 * Wraps a list of QuestionType under the key problemType; the list is null until it is set.
 */
package com.leon.base.model;

import java.util.List;

public class QuestionTypeData {
    private List<QuestionType> problemType;

    public List<QuestionType> getProblemType() {
        return problemType;
    }

    public void setProblemType(List<QuestionType> problemType) {
        this.problemType = problemType;
    }
}
