package com.leon.base.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "option")
public class Option {
    /**
     * With autoGen true, the database assigns this key on insert, so new rows need no id set by
     * hand.
     */
    @Column(isId = true, name = "option_id", autoGen = true)
    private long option_id;
    /**
     * Plain text column with no constraint, so the link to a question is kept only by the code
     * that writes this value.
     */
    @Column(name = "question_id")
    private String question_id;
    @Column(name = "content")
    private String content;
    @Column(name = "option")
    private String option;
    /**
     * Java ints default to 0, so a new option starts with every select and answer status at 0
     * until a setter changes it.
     */
    @Column(name = "chapter_select_status")
    private int chapter_select_status;
    @Column(name = "question_type_select_status")
    private int question_type_select_status;
    @Column(name = "test_paper_select_status")
    private int test_paper_select_status;
    /**
     * collect_select_status and collect_answer_status mirror the three other contexts, and each is
     * read and written only through its own getter and setter.
     */
    @Column(name = "collect_select_status")
    private int collect_select_status;
    @Column(name = "collect_answer_status")
    private int collect_answer_status;
    @Column(name = "chapter_answer_status")
    private int chapter_answer_status;
    @Column(name = "question_type_answer_status")
    private int question_type_answer_status;
    @Column(name = "test_paper_answer_status")
    private int test_paper_answer_status;
    private boolean clickable;

    public long getOption_id() {
        return option_id;
    }

    public void setOption_id(long option_id) {
        this.option_id = option_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public int getChapter_select_status() {
        return chapter_select_status;
    }

    public void setChapter_select_status(int chapter_select_status) {
        this.chapter_select_status = chapter_select_status;
    }

    public int getQuestion_type_select_status() {
        return question_type_select_status;
    }

    public void setQuestion_type_select_status(int question_type_select_status) {
        this.question_type_select_status = question_type_select_status;
    }

    public int getTest_paper_select_status() {
        return test_paper_select_status;
    }

    public void setTest_paper_select_status(int test_paper_select_status) {
        this.test_paper_select_status = test_paper_select_status;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public int getChapter_answer_status() {
        return chapter_answer_status;
    }

    public void setChapter_answer_status(int chapter_answer_status) {
        this.chapter_answer_status = chapter_answer_status;
    }

    public int getQuestion_type_answer_status() {
        return question_type_answer_status;
    }

    public void setQuestion_type_answer_status(int question_type_answer_status) {
        this.question_type_answer_status = question_type_answer_status;
    }

    public int getTest_paper_answer_status() {
        return test_paper_answer_status;
    }

    public void setTest_paper_answer_status(int test_paper_answer_status) {
        this.test_paper_answer_status = test_paper_answer_status;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public int getCollect_select_status() {
        return collect_select_status;
    }

    public void setCollect_select_status(int collect_select_status) {
        this.collect_select_status = collect_select_status;
    }

    public int getCollect_answer_status() {
        return collect_answer_status;
    }

    public void setCollect_answer_status(int collect_answer_status) {
        this.collect_answer_status = collect_answer_status;
    }
}
