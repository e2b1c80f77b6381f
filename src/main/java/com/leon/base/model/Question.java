package com.leon.base.model;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "question")
public class Question {
    private List<Option> option_list;

    /**
     * The database generates this key on insert, unlike id below, which stays null unless set.
     */
    @Column(isId = true, name = "question_id", autoGen = true)
    private long question_id;
    @Column(name = "id")
    private String id;
    /**
     * Field and column names differ here (testPaperCode is stored as test_paper_code), so database
     * queries must use the column name.
     */
    @Column(name = "test_paper_code")
    private String testPaperCode;
    @Column(name = "chapter_code")
    private String chapterCode;
    @Column(name = "universal_material_code")
    private String universalMaterialCode;
    /**
     * Stored in column subject_id even though the field is named disciplineId, so a where clause
     * on this value must name subject_id.
     */
    @Column(name = "subject_id")
    private String disciplineId;
    @Column(name = "question_type")
    private int questionType;
    @Column(name = "question_content")
    private String questionContent;
    /**
     * Option text is held here as one string, apart from option_list; this class does not convert
     * between the two.
     */
    @Column(name = "option_content")
    private String optionContent;
    @Column(name = "answer")
    private String answer;
    @Column(name = "analyze_answer")
    private String analyzeAnswer;
    /**
     * mark and questionNumber are plain ints that read 0 when the source sets neither.
     */
    @Column(name = "mark")
    private int mark;
    @Column(name = "question_number")
    private int questionNumber;
    /**
     * Ints default to 0, so each answer status reads 0 until it is set; Option carries the same
     * four contexts.
     */
    @Column(name = "chapter_answer_status")
    private int chapter_answer_status;
    @Column(name = "question_type_answer_status")
    private int question_type_answer_status;
    @Column(name = "test_paper_answer_status")
    private int test_paper_answer_status;
    @Column(name = "collect_status")
    private int collect_status;
    /**
     * Per-context exam answers are strings that stay null until set, separate from the answer
     * column.
     */
    @Column(name = "chapter_exam_answer")
    private String chapter_exam_answer;
    @Column(name = "question_type_exam_answer")
    private String question_type_exam_answer;
    @Column(name = "test_paper_exam_answer")
    private String test_paper_exam_answer;
    @Column(name = "collect_exam_answer")
    private String collect_exam_answer;
    @Column(name = "collect_answer_status")
    private int collect_answer_status;
    /**
     * The date is kept as a string, so sorting on this column orders by text, which matches time
     * order only if the stored format does.
     */
    @Column(name = "collect_date")
    private String collect_date;

    public long getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(long question_id) {
        this.question_id = question_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTestPaperCode() {
        return testPaperCode;
    }

    public void setTestPaperCode(String testPaperCode) {
        this.testPaperCode = testPaperCode;
    }

    public String getChapterCode() {
        return chapterCode;
    }

    public void setChapterCode(String chapterCode) {
        this.chapterCode = chapterCode;
    }

    public String getUniversalMaterialCode() {
        return universalMaterialCode;
    }

    public void setUniversalMaterialCode(String universalMaterialCode) {
        this.universalMaterialCode = universalMaterialCode;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public String getOptionContent() {
        return optionContent;
    }

    public void setOptionContent(String optionContent) {
        this.optionContent = optionContent;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnalyzeAnswer() {
        return analyzeAnswer;
    }

    public void setAnalyzeAnswer(String analyzeAnswer) {
        this.analyzeAnswer = analyzeAnswer;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(int questionNumber) {
        this.questionNumber = questionNumber;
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

    public int getCollect_status() {
        return collect_status;
    }

    public void setCollect_status(int collect_status) {
        this.collect_status = collect_status;
    }

    public String getChapter_exam_answer() {
        return chapter_exam_answer;
    }

    public void setChapter_exam_answer(String chapter_exam_answer) {
        this.chapter_exam_answer = chapter_exam_answer;
    }

    public String getQuestion_type_exam_answer() {
        return question_type_exam_answer;
    }

    public void setQuestion_type_exam_answer(String question_type_exam_answer) {
        this.question_type_exam_answer = question_type_exam_answer;
    }

    public String getTest_paper_exam_answer() {
        return test_paper_exam_answer;
    }

    public void setTest_paper_exam_answer(String test_paper_exam_answer) {
        this.test_paper_exam_answer = test_paper_exam_answer;
    }

    public String getDisciplineId() {
        return disciplineId;
    }

    public void setDisciplineId(String disciplineId) {
        this.disciplineId = disciplineId;
    }

    /**
     * Returns the stored list itself, so edits through it change this question's options in memory
     * only, since the list is not a column.
     */
    public List<Option> getOption_list() {
        return option_list;
    }

    public void setOption_list(List<Option> option_list) {
        this.option_list = option_list;
    }

    public int getCollect_answer_status() {
        return collect_answer_status;
    }

    public void setCollect_answer_status(int collect_answer_status) {
        this.collect_answer_status = collect_answer_status;
    }

    public String getCollect_exam_answer() {
        return collect_exam_answer;
    }

    public void setCollect_exam_answer(String collect_exam_answer) {
        this.collect_exam_answer = collect_exam_answer;
    }

    public String getCollect_date() {
        return collect_date;
    }

    public void setCollect_date(String collect_date) {
        this.collect_date = collect_date;
    }
}
