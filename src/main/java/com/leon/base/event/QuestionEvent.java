/*
 * Mutable value object pairing a success flag and a message with three String identifiers and an
 * int position; every field has a getter and setter, so a receiver can change it after it is
 * built.
 */
package com.leon.base.event;

public class QuestionEvent {

    private boolean success;
    private String message;
    private String question_type;
    private String chapter_id;
    private String test_paper_id;
    /**
     * Stored exactly as given, with no range check.
     */
    private int position;

    /**
     * The parameter order puts chapter_id before question_type, unlike the field order; since both
     * are Strings, swapping them compiles silently and stores each in the other's field.
     */
    public QuestionEvent(boolean success, String message, String chapter_id, String question_type,
                         String test_paper_id, int position) {
        this.success = success;
        this.message = message;
        this.question_type = question_type;
        this.chapter_id = chapter_id;
        this.test_paper_id = test_paper_id;
        this.position = position;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getQuestion_type() {
        return question_type;
    }

    public void setQuestion_type(String question_type) {
        this.question_type = question_type;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getTest_paper_id() {
        return test_paper_id;
    }

    public void setTest_paper_id(String test_paper_id) {
        this.test_paper_id = test_paper_id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
