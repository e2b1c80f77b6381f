/*
 * Plain holder of a paper's score and its question count; unlike the nearby models it has no table
 * annotations.
 */
package com.leon.base.model;

public class PaperReport {
    private int score;
    private int question_number;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getQuestion_number() {
        return question_number;
    }

    public void setQuestion_number(int question_number) {
        this.question_number = question_number;
    }
}
