/*
 * Data holder for one exam topic: its id, share content, a single question and a question list, a
 * numeric type code, answer and collect status codes and a collect date. Every member is a plain
 * getter or setter except the type description, which is derived from questionType the first time
 * it is read and then kept in its field.
 */
package com.leon.base.model;

import android.text.TextUtils;

import java.util.List;

public class Topic {
    private String id;              //题目ID
    private ShareContent shareContent;
    private List<Question> questionList;
    private Question question;
    private int questionType;       //题目类型 1：判断题 2：单选 3：多选 4：简答 5：不定项选择
    private String questionTypeDesc;
    private int answer_status;
    private int collect_status;
    private String collect_date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ShareContent getShareContent() {
        return shareContent;
    }

    public void setShareContent(ShareContent shareContent) {
        this.shareContent = shareContent;
    }

    public Question getQuestion() {
        return question;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    public List<Question> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<Question> questionList) {
        this.questionList = questionList;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    /**
     * Fills questionTypeDesc lazily: if it is null or empty, it maps questionType 1 to 5 to a
     * label and stores it, so later calls return the cached text. For example, type 3 with no
     * description yields "多选题". Types 0 and unknown codes leave the field as it was, so the result
     * may be null or empty. Once a label is stored, a later setQuestionType does not change it;
     * only setQuestionTypeDesc replaces it.
     */
    public String getQuestionTypeDesc() {
        // TextUtils.isEmpty treats null and "" alike, so an empty string passed to
        // setQuestionTypeDesc is also overwritten by the derived label.
        if (TextUtils.isEmpty(questionTypeDesc)) {
            switch (questionType) {
                case 0:
                    break;
                case 1:
                    questionTypeDesc = "判断题";
                    break;
                case 2:
                    questionTypeDesc = "单选题";
                    break;
                case 3:
                    questionTypeDesc = "多选题";
                    break;
                case 4:
                    questionTypeDesc = "简答题";
                    break;
                case 5:
                    questionTypeDesc = "不定项选择题";
                    break;
                default:
                    break;
            }
        }

        return questionTypeDesc;
    }

    public void setQuestionTypeDesc(String questionTypeDesc) {
        this.questionTypeDesc = questionTypeDesc;
    }

    public int getAnswer_status() {
        return answer_status;
    }

    public void setAnswer_status(int answer_status) {
        this.answer_status = answer_status;
    }

    public int getCollect_status() {
        return collect_status;
    }

    public void setCollect_status(int collect_status) {
        this.collect_status = collect_status;
    }

    public String getCollect_date() {
        return collect_date;
    }

    public void setCollect_date(String collect_date) {
        this.collect_date = collect_date;
    }
}
