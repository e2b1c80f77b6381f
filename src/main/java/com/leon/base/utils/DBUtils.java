/*
 * Keeps the exam-practice data in a local SQLite database through the xUtils DbManager and turns
 * it into Topic lists for the practice screens. A singleton opens one shared static DbManager
 * lazily, and every instance method works on that connection. Saved rows follow a selection chain:
 * the level flagged selected scopes subjects, and the subject flagged selected scopes chapters,
 * test papers and several question queries. A level and then a subject must therefore be selected
 * before those saves and reads return data. Answer state lives in four parallel column sets on
 * Option and Question rows, chosen by the TOPIC_ mode constants. Most methods catch exceptions,
 * print them and return null, an empty list, zero or an unchanged object.
 */
package com.leon.base.utils;

import android.text.TextUtils;
import android.util.Log;

import com.leon.base.model.Chapter;
import com.leon.base.model.ExaminationLevel;
import com.leon.base.model.Option;
import com.leon.base.model.PaperReport;
import com.leon.base.model.Question;
import com.leon.base.model.QuestionType;
import com.leon.base.model.ShareContent;
import com.leon.base.model.Subject;
import com.leon.base.model.TestPaper;
import com.leon.base.model.Topic;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.TableEntity;
import org.xutils.x;

/**
 * Instances hold no state of their own; both fields are static, so every DBUtils reference reads
 * and writes the same database and the same stored selection flags.
 */
public class DBUtils {

    /**
     * Singleton handed out by getInstance; it is assigned only when still null, so the first
     * instance is kept for the life of the process.
     */
    private static DBUtils utils;

    /**
     * Shared connection; null until initDB gets a manager from x.getDb. Instance methods use it
     * without a null check, so they rely on getInstance having opened it.
     */
    private static DbManager db;

    /**
     * Mode values passed as update_mode to optionUpdate, questionAnswer, questionAnswer2 and
     * questionAnswer3; each picks one column prefix: 1 chapter_, 2 question_type_, 3 test_paper_,
     * 4 collect_. Any other value matches no case and leaves the KeyValues null.
     */
    public final static int TOPIC_COLLECT = 4;

    public final static int TOPIC_TEST_PAPER = 3;

    public final static int TOPIC_QUESTION_TYPE = 2;

    public final static int TOPIC_CHAPTER = 1;

    private final String TAG = "db_utils";

    /**
     * Creates the singleton on first use and, whenever the static manager is still null, calls
     * initDB, so a failed open is retried on the next call. Instance methods should be reached
     * only through here, since they all dereference the static manager.
     */
    public static DBUtils getInstance() {
        if (utils == null) {
            synchronized (DBUtils.class) {
                utils = new DBUtils();
            }
        }
        if (db == null)
            initDB();
        return utils;
    }

    /**
     * Builds the database configuration (file name, schema version 1, logging listeners) and asks
     * xUtils for the manager. If x.getDb throws, the exception is printed and db stays null,
     * leaving the retry to getInstance.
     */
    private static void initDB() {
        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
                .setDbName("kuai_ji.db")
                .setDbVersion(1)
                .setTableCreateListener(new DbManager.TableCreateListener() {
                    @Override
                    public void onTableCreated(DbManager db, TableEntity<?> table) {
                        Log.d("db_utils", "表创建成功");
                    }
                })
                .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                        Log.d("db_utils", "数据库更新 " + "oldVersion " + oldVersion + " , newVersion " + newVersion);
                    }
                })
                .setDbOpenListener(new DbManager.DbOpenListener() {
                    @Override
                    public void onDbOpened(DbManager dbManager) {
                        // Write-ahead logging is switched on each time the file is opened, letting
                        // SQLite readers run alongside a writer instead of waiting for it.
                        dbManager.getDatabase().enableWriteAheadLogging();
                        Log.d("db_utils", "数据库打开的监听");
                    }
                });

        try {
            db = x.getDb(daoConfig);

            // The path is fetched only to log where the database file lives.
            String db_path = db.getDatabase().getPath();

            Log.e("db_utils", "db_path " + db_path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts each level with saveBindingId, which also writes a generated id back into the
     * entity. There is no lookup first, so how a repeated level is handled rests on the table's
     * own key; a failing row is printed and the loop goes on with the next one.
     */
    public void saveExaminationLevelList(List<ExaminationLevel> examination_level_list) {
        if (examination_level_list == null || examination_level_list.size() == 0)
            return;
        for (ExaminationLevel examinationLevel : examination_level_list) {
            try {
                db.saveBindingId(examinationLevel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns every stored level, or null when the query throws; the callers below treat null and
     * an empty list alike.
     */
    public List<ExaminationLevel> getExaminationLevelList() {
        List<ExaminationLevel> examinationLevelList = null;
        try {
            examinationLevelList = db.findAll(ExaminationLevel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return examinationLevelList;
    }

    /**
     * Scans all levels and returns the first whose selected flag is 1, in the order findAll
     * returns rows; null when none is flagged or the read failed. Subject queries and subject
     * saves are scoped by this result.
     */
    public ExaminationLevel getExaminationLevelSelected() {
        List<ExaminationLevel> examinationLevelList = this.getExaminationLevelList();
        if (examinationLevelList != null && examinationLevelList.size() > 0) {
            for (ExaminationLevel level : examinationLevelList) {
                if (level.getSelected() == 1)
                    return level;
            }
        }
        return null;
    }

    /**
     * Rewrites the flag on every stored level so only rows with the passed level_id hold 1.
     * Example: stored level_ids 1, 2, 3 with level 2 passed give selected values 0, 1, 0; passing
     * a level that is not stored leaves all three at 0. Each row is a separate UPDATE, so a
     * failure part way leaves earlier rows already written.
     */
    public void setExaminationLevelSelected(ExaminationLevel level) {
        List<ExaminationLevel> examinationLevelList = this.getExaminationLevelList();
        if (examinationLevelList != null && examinationLevelList.size() > 0) {
            for (ExaminationLevel level_local : examinationLevelList) {
                int selected = 0;
                if (level_local.getLevel_id() == level.getLevel_id()) selected = 1;
                KeyValue keyValue = new KeyValue("selected", selected);
                try {
                    db.update(ExaminationLevel.class,
                            WhereBuilder.b("level_id", "=", level_local.getLevel_id()), keyValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Attaches every subject to the currently selected level before inserting it. With no selected
     * level nothing is saved, so setExaminationLevelSelected has to run first.
     */
    public void saveSubjectList(List<Subject> subject_list) {

        Log.d("save_subject", "list " + (subject_list == null ? 0 : subject_list.size()));

        if (subject_list == null || subject_list.size() == 0)
            return;
        ExaminationLevel level = this.getExaminationLevelSelected();

        if (level == null)
            return;

        Log.d("save_subject", "level_id " + level.getLevel_id());

        for (Subject subject : subject_list) {
            try {
                // getSubjectList filters on examination_level_id, so this stamp is what makes the
                // row visible under the selected level.
                subject.setExamination_level_id(level.getLevel_id());
                db.saveBindingId(subject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns only subjects stored under the selected level; null if no level is selected or the
     * query throws.
     */
    public List<Subject> getSubjectList() {
        List<Subject> subject_list = null;
        ExaminationLevel level = this.getExaminationLevelSelected();
        if (level == null) return null;
        try {
            subject_list = db.selector(Subject.class)
                    .where(WhereBuilder.b("examination_level_id", "=", level.getLevel_id()))
                    .findAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return subject_list;
    }

    /**
     * Works like setExaminationLevelSelected but only over subjects of the selected level,
     * comparing subject_id; subjects stored under other levels keep whatever flag they had.
     * Example: subjects 7 and 9 under the level with 9 passed end with flags 0 and 1.
     */
    public void setSubjectSelected(Subject subject_selected) {
        List<Subject> subject_list = this.getSubjectList();

        Log.d("subject_selected", "list " + (subject_list == null ? 0 : subject_list.size()));

        if (subject_list == null || subject_list.size() == 0)
            return;
        for (Subject subject : subject_list) {
            int selected = 0;
            if (subject.getSubject_id() == subject_selected.getSubject_id()) selected = 1;
            KeyValue keyValue = new KeyValue("selected", selected);
            try {
                db.update(Subject.class,
                        WhereBuilder.b("subject_id", "=", subject.getSubject_id()), keyValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the first subject of the selected level flagged 1, or null. Many queries below call
     * getId() on this result directly, and every call re-runs both the level and the subject
     * query.
     */
    public Subject getSubjectSelected() {
        List<Subject> subject_list = this.getSubjectList();
        if (subject_list != null && subject_list.size() > 0) {
            for (Subject subject : subject_list) {
                if (subject.getSelected() == 1)
                    return subject;
            }
        }
        return null;
    }

    /**
     * Upserts by chapter id: a new chapter is stamped with the selected subject's subject_id and
     * inserted, while an existing one only has its number column refreshed, so its subject link
     * and other columns stay as first stored. Nothing is saved when no subject is selected.
     */
    public void saveChapterList(List<Chapter> chapter_list) {
        if (chapter_list == null || chapter_list.size() == 0)
            return;
        Subject subject = this.getSubjectSelected();
        if (subject == null)
            return;
        for (Chapter chapter : chapter_list) {
            try {
                if (getChapterById(chapter.getId()) == null) {
                    chapter.setSubject_id(subject.getSubject_id());
                    db.saveBindingId(chapter);
                } else {
                    // number is later read by chapterQuestionAnswered as the divisor for the
                    // chapter's percent.
                    KeyValue keyValue = new KeyValue("number", chapter.getNumber());
                    db.update(Chapter.class, WhereBuilder.b("id", "=", chapter.getId()), keyValue);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Chapters of the selected subject, matched on subject_id as written by saveChapterList; null
     * without a selected subject or when the query throws.
     */
    public List<Chapter> getChapterList() {
        List<Chapter> chapter_list = null;
        Subject subject = this.getSubjectSelected();
        if (subject == null) return null;
        try {
            chapter_list = db.selector(Chapter.class)
                    .where(WhereBuilder.b("subject_id", "=", subject.getSubject_id()))
                    .findAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chapter_list;
    }

    /**
     * First chapter with this id, or null when there is none or the query throws; saveChapterList
     * uses that null to choose between insert and update.
     */
    public Chapter getChapterById(String id) {
        Chapter chapter = null;
        try {
            chapter = db.selector(Chapter.class).where(WhereBuilder.b("id", "=", id)).findFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chapter;
    }

    /**
     * Question types are not tied to any level or subject; each one is upserted by
     * saveQuestionType, and a failure on one does not stop the rest.
     */
    public void saveQuestionTypeList(List<QuestionType> question_type_list) {
        if (question_type_list == null || question_type_list.size() == 0)
            return;
        for (QuestionType questionType : question_type_list) {
            try {
                saveQuestionType(questionType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * All stored question types, unscoped; null if the query throws.
     */
    public List<QuestionType> getQuestionTypeList() {
        List<QuestionType> question_type_list = null;
        try {
            question_type_list = db.selector(QuestionType.class).findAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return question_type_list;
    }

    /**
     * dict_label is the identity key for question types in saveQuestionType.
     */
    private QuestionType getQuestionTypeByName(String name) {
        QuestionType questionType = null;
        try {
            questionType = db.selector(QuestionType.class).where("dict_label", "=", name).findFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return questionType;
    }

    /**
     * Looks a type up by its dict_value column; null when none matches or the query throws.
     */
    public QuestionType getQuestionTypeByValue(String value) {
        QuestionType questionType = null;
        try {
            questionType = db.selector(QuestionType.class).where("dict_value", "=", value).findFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return questionType;
    }

    /**
     * Upserts keyed on dict_label: an unknown label is inserted whole, a known one only gets its
     * number column updated. Two incoming types sharing a label therefore end up as one row.
     */
    private void saveQuestionType(QuestionType question_type) {
        try {
            if (this.getQuestionTypeByName(question_type.getDictLabel()) == null) {
                db.saveBindingId(question_type);
            } else {
                KeyValue keyValue = new KeyValue("number", question_type.getNumber());
                db.update(QuestionType.class, WhereBuilder.b("dict_label",
                        "=", question_type.getDictLabel()), keyValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts each shared material only when no row with its id exists; an existing row is left
     * entirely unchanged, including its answer and collect status columns.
     */
    public void saveShareContentList(List<ShareContent> share_content_list) {
        if (share_content_list == null || share_content_list.size() == 0)
            return;
        for (ShareContent shareContent : share_content_list) {
            try {
                ShareContent content = db.selector(ShareContent.class)
                        .where(WhereBuilder.b("id", "=", shareContent.getId()))
                        .findFirst();
                if (content == null)
                    db.saveBindingId(shareContent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * All shared materials in the table, not filtered by subject; getTopicsByQuestionType builds
     * its composite topics from this list.
     */
    public List<ShareContent> shareContentList() {
        List<ShareContent> share_content_list = null;
        try {
            share_content_list = db.selector(ShareContent.class).findAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return share_content_list;
    }


    /**
     * Fetches the shared material whose id equals a question's universal_material_code; null if
     * missing, in which case the composite topic simply carries no share content.
     */
    private ShareContent getShareContentById(String id) {
        ShareContent shareContent = null;
        try {
            shareContent = db.selector(ShareContent.class).where(WhereBuilder.b("id", "=", id)).findFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareContent;
    }

    /**
     * Inserts only questions whose id is not stored yet, and for those also splits option_content
     * into Option rows. An already stored question is skipped entirely, so neither its columns nor
     * its options are refreshed by a later save.
     */
    public void saveQuestionList(List<Question> question_list) {
        if (question_list == null || question_list.size() == 0) return;
        for (Question question : question_list) {
            try {
                if (this.getQuestionById(question.getId()) == null) {
                    db.saveBindingId(question);
                    // 保存options
                    String option_content = question.getOptionContent();
                    if (!TextUtils.isEmpty(option_content)) {
                        // Entries are separated by '&', and each entry is a label, a dot and the
                        // text. Example: "A.Yes&B.No" gives option A with text Yes and option B
                        // with text No.
                        String[] content_list = option_content.split("&");
                        if (content_list.length > 0) {
                            for (String content : content_list) {
                                Option option = new Option();
                                // Splitting at the first dot keeps later dots in the text: "C.3.5"
                                // gives label C and text 3.5. An entry without a dot makes
                                // substring throw; the catch below prints it, the remaining
                                // options of that question are not saved, and the question row
                                // already inserted stays.
                                option.setOption(content.substring(0, content.indexOf(".")));
                                option.setContent(content.substring(content.indexOf(".") + 1, content.length()));
                                // question_id is the link that getOptionListByQuestionId and the
                                // reset methods query on.
                                option.setQuestion_id(question.getId());
                                // saveOption skips a label already stored for this question, so a
                                // repeated label keeps only its first text.
                                this.saveOption(option);
                            }
                        }
                    }

                    Log.d("save_question_list", "题目保存完成 " + question.getQuestionContent());
                }
            } catch (Exception e) {
                e.printStackTrace();

                Log.e("save_question_list", e.toString());
            }
        }
    }

    /**
     * Deduplicates on the pair of question_id and option label; only a new pair is inserted.
     */
    private void saveOption(Option option) {
        try {
            Option opt = db.selector(Option.class)
                    .where(WhereBuilder.b("question_id", "=", option.getQuestion_id())
                            .and(WhereBuilder.b("option", "=", option.getOption())))
                    .findFirst();
            if (opt == null) db.saveBindingId(option);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads one question and attaches its options read from the Option table; returns null if the
     * id is unknown. questionAnswer and questionAnswer2 rely on these freshly read options to see
     * the latest select statuses.
     */
    public Question getQuestionById(String id) {
        Question question = null;
        try {
            question = db.selector(Question.class).where(WhereBuilder.b("id", "=", id)).findFirst();
            if (question != null) {
                List<Option> option_list = getOptionListByQuestionId(question.getId());
                if (option_list != null)
                    question.setOption_list(option_list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return question;
    }

    /**
     * Builds practice topics for one question type. Type "6" means composite: one topic per stored
     * shared material, carrying its sub-questions and the material's own answer and collect
     * status. Any other type returns each matching question of the selected subject as its own
     * topic, graded by question_type_answer_status. A null type, no selected subject or a
     * non-numeric type makes the code throw, and the list comes back empty.
     */
    public List<Topic> getTopicsByQuestionType(String question_type) {
        List<Topic> topic_list = new ArrayList<>();
        try {
            if (question_type.equals("6")) {
                // 查出综合题目集合
                List<ShareContent> shareContentList = this.shareContentList();
                if (shareContentList != null && shareContentList.size() > 0) {
                    for (ShareContent shareContent : shareContentList) {
                        Topic topic = new Topic();
                        // 获取每一个综合题目分享内容里面的题目
                        List<Question> universal_question_list = this.multiQuestionList(shareContent.getId());
                        topic.setShareContent(shareContent);
                        topic.setQuestionList(universal_question_list);
                        topic.setQuestionType(6);
                        topic.setAnswer_status(shareContent.getAnswer_status());
                        topic.setCollect_status(shareContent.getCollect_status());
                        topic.setId(shareContent.getId());

                        topic_list.add(topic);
                    }
                }
            } else {
                // Only this branch is scoped to the selected subject; the composite branch above
                // takes shared materials of every subject.
                List<Question> question_list = db.selector(Question.class)
                        .where(WhereBuilder.b("question_type", "=", question_type))
                        .and(WhereBuilder
                                .b("subject_id", "=", this.getSubjectSelected().getId())).findAll();
                if (question_list != null && question_list.size() > 0) {
                    for (Question question : question_list) {
                        List<Option> option_list = getOptionListByQuestionId(question.getId());

                        // 设置option
                        question.setOption_list(option_list);

                        Topic topic = new Topic();
                        topic.setQuestion(question);
                        // The type string is parsed once per question, so a non-numeric type fails
                        // on the first question and no topic is added.
                        topic.setQuestionType(Integer.parseInt(question_type));
                        topic.setAnswer_status(question.getQuestion_type_answer_status());
                        topic.setCollect_status(question.getCollect_status());
                        topic.setId(question.getId());

                        topic_list.add(topic);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return topic_list;
    }

    /**
     * Returns a chapter's questions as topics: questions without a material code become one topic
     * each, and questions with one are gathered into a single composite topic (type 6) per
     * distinct code. Composite topics come after all single ones, in HashSet order, and carry no
     * id or collect status.
     */
    public List<Topic> getTopicsByChapterId(String chapter_id) {
        List<Topic> topic_list = new ArrayList<>();
        try {
            List<Question> question_list = db.selector(Question.class)
                    .where(WhereBuilder.b("chapter_code", "=", chapter_id))
                    .findAll();
            if (question_list != null && question_list.size() > 0) {

                // 分割单个题目和附属于综合题目的小题，单个题目留下，组合相同综合题目的小题
                Set<String> code_set = new HashSet<>();
                for (Question question : question_list) {
                    if (TextUtils.isEmpty(question.getUniversalMaterialCode())) {
                        List<Option> option_list = getOptionListByQuestionId(question.getId());

                        // 设置option
                        question.setOption_list(option_list);

                        Topic topic = new Topic();
                        topic.setQuestion(question);
                        topic.setQuestionType(question.getQuestionType());
                        topic.setAnswer_status(question.getChapter_answer_status());
                        topic.setCollect_status(question.getCollect_status());
                        topic.setId(question.getId());

                        topic_list.add(topic);
                    } else {
                        code_set.add(question.getUniversalMaterialCode());
                    }
                }

                if (code_set.size() > 0) {
                    List<String> code_list = new ArrayList<>(code_set);
                    for (String code : code_list) {
                        Topic topic = new Topic();
                        topic.setShareContent(this.getShareContentById(code));
                        topic.setQuestionType(6);

                        // The group is fetched by material code alone, so it also takes
                        // sub-questions of that material filed under other chapters.
                        List<Question> multi_question_list = db.selector(Question.class)
                                .where(WhereBuilder.b("universal_material_code", "=", code))
                                .findAll();

                        // Aggregate status in two passes: any answered sub-question makes it 1,
                        // then any wrong one makes it 2. Example: chapter statuses 0, 1, 2 give 1
                        // after the first pass and 2 after the second; 0, 1, 1 stay at 1; all 0
                        // stay at 0.
                        int answer_status = 0;

                        // 有一个做了，则topic为已做状态，有一个错了，则topic为错误状态
                        if (multi_question_list != null && multi_question_list.size() > 0) {
                            for (Question question : multi_question_list) {
                                if (question.getChapter_answer_status() != 0)
                                    answer_status = 1;
                            }
                        }
                        // The second pass also attaches options to every sub-question.
                        if (multi_question_list != null && multi_question_list.size() > 0) {
                            for (Question question : multi_question_list) {
                                if (question.getChapter_answer_status() == 2)
                                    answer_status = 2;
                                // 设置option
                                List<Option> option_list = getOptionListByQuestionId(question.getId());
                                question.setOption_list(option_list);
                            }
                        }

                        topic.setQuestionList(multi_question_list);

                        topic.setAnswer_status(answer_status);

                        topic_list.add(topic);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return topic_list;
    }

    /**
     * Builds the favourites list for the selected subject: questions flagged collect_status 1 with
     * that subject_id, plus flagged questions of every test paper stored under the subject. They
     * are split into single and composite topics as in getTopicsByChapterId, but composite status
     * comes from collect_answer_status and single topics get no answer or collect status here.
     * With no selected subject the call throws inside and the list is empty.
     */
    public List<Topic> getTopicsByCollect() {
        List<Topic> topic_list = new ArrayList<>();
        try {
            // Test papers are matched on the subject's getId(), the value saveTestPaperList stamps
            // on them.
            List<TestPaper> test_paper_list = db.selector(TestPaper.class)
                    .where(WhereBuilder.b("subject_id", "=", this.getSubjectSelected().getId()))
                    .findAll();

            Log.d("test_paper_topiclist", "subject_id " + this.getSubjectSelected().getId());

            // 查出所有手动收藏的
            List<Question> question_list = db.selector(Question.class)
                    .where(WhereBuilder.b("collect_status", "=", 1)
                            .and(WhereBuilder
                                    .b("subject_id", "=", this.getSubjectSelected().getId())))
                    .findAll();

            // A null result becomes an empty list so that paper questions can still be appended to
            // it.
            if (question_list == null)
                question_list = new ArrayList<>();

            // 查出试卷中所有已收藏
            if (test_paper_list != null && test_paper_list.size() > 0) {
                // The lists are concatenated without de-duplication, so a question matched by both
                // the subject query and a paper query yields two single topics.
                for (TestPaper paper : test_paper_list) {
                    List<Question> question_list_paper = db.selector(Question.class)
                            .where(WhereBuilder.b("collect_status", "=", 1)
                                    .and(WhereBuilder
                                            .b("test_paper_code", "=", paper.getId())))
                            .findAll();
                    if (question_list_paper != null && question_list_paper.size() > 0)
                        question_list.addAll(question_list_paper);
                }
            }

            if (question_list != null && question_list.size() > 0) {

                // 分割单个题目和附属于综合题目的小题，单个题目留下，组合相同综合题目的小题
                Set<String> code_set = new HashSet<>();
                for (Question question : question_list) {
                    if (TextUtils.isEmpty(question.getUniversalMaterialCode())) {
                        List<Option> option_list = getOptionListByQuestionId(question.getId());

                        // 设置option
                        question.setOption_list(option_list);

                        Topic topic = new Topic();
                        topic.setQuestion(question);
                        topic.setQuestionType(question.getQuestionType());
                        topic.setId(question.getId());

                        topic_list.add(topic);
                    } else {
                        code_set.add(question.getUniversalMaterialCode());
                    }
                }

                // Codes pass through a set, so each material yields one topic even when several of
                // its sub-questions are collected; the group then holds all sub-questions of the
                // material, collected or not.
                if (code_set.size() > 0) {
                    List<String> code_list = new ArrayList<>(code_set);
                    for (String code : code_list) {
                        Topic topic = new Topic();
                        topic.setShareContent(this.getShareContentById(code));
                        topic.setQuestionType(6);

                        List<Question> multi_question_list = db.selector(Question.class)
                                .where(WhereBuilder.b("universal_material_code", "=", code))
                                .findAll();

                        // Same two-pass 0/1/2 rule as the chapter view, read from
                        // collect_answer_status instead.
                        int answer_status = 0;
                        // 有一个做了，则topic为已做状态，有一个错了，则topic为错误状态
                        if (multi_question_list != null && multi_question_list.size() > 0) {
                            for (Question question : multi_question_list) {
                                if (question.getCollect_answer_status() != 0)
                                    answer_status = 1;
                            }
                        }
                        if (multi_question_list != null && multi_question_list.size() > 0) {
                            for (Question question : multi_question_list) {
                                if (question.getCollect_answer_status() == 2)
                                    answer_status = 2;
                                // 设置option
                                List<Option> option_list = getOptionListByQuestionId(question.getId());
                                question.setOption_list(option_list);
                            }
                        }

                        topic.setQuestionList(multi_question_list);

                        topic.setAnswer_status(answer_status);

                        topic_list.add(topic);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("test_paper_topiclist", "getTopicsByCollect topic_list size " + topic_list.size());
        return topic_list;
    }

    /**
     * Same selection and grouping as getTopicsByCollect, with three differences: single topics
     * carry collect_answer_status and collect_date, composite topics carry a collect_date, and
     * composite sub-questions are returned without option lists.
     */
    public List<Topic> getTopicsByCollect2() {
        List<Topic> topic_list = new ArrayList<>();
        try {
            List<TestPaper> test_paper_list = db.selector(TestPaper.class)
                    .where(WhereBuilder.b("subject_id", "=", this.getSubjectSelected().getId()))
                    .findAll();

            Log.d("test_paper_topiclist", "subject_id " + this.getSubjectSelected().getId());

            // 查出所有手动收藏的
            List<Question> question_list = db.selector(Question.class)
                    .where(WhereBuilder.b("collect_status", "=", 1)
                            .and(WhereBuilder
                                    .b("subject_id", "=", this.getSubjectSelected().getId())))
                    .findAll();

            if (question_list == null)
                question_list = new ArrayList<>();

            // 查出试卷中所有已收藏
            if (test_paper_list != null && test_paper_list.size() > 0) {
                for (TestPaper paper : test_paper_list) {
                    List<Question> question_list_paper = db.selector(Question.class)
                            .where(WhereBuilder.b("collect_status", "=", 1)
                                    .and(WhereBuilder
                                            .b("test_paper_code", "=", paper.getId())))
                            .findAll();
                    if (question_list_paper != null && question_list_paper.size() > 0)
                        question_list.addAll(question_list_paper);
                }
            }

            if (question_list != null && question_list.size() > 0) {

                // 分割单个题目和附属于综合题目的小题，单个题目留下，组合相同综合题目的小题
                Set<String> code_set = new HashSet<>();
                for (Question question : question_list) {
                    if (TextUtils.isEmpty(question.getUniversalMaterialCode())) {
                        List<Option> option_list = getOptionListByQuestionId(question.getId());

                        // 设置option
                        question.setOption_list(option_list);

                        Topic topic = new Topic();
                        topic.setQuestion(question);
                        topic.setQuestionType(question.getQuestionType());
                        topic.setAnswer_status(question.getCollect_answer_status());
                        topic.setId(question.getId());
                        topic.setCollect_date(question.getCollect_date());

                        topic_list.add(topic);
                    } else {
                        code_set.add(question.getUniversalMaterialCode());
                    }
                }

                if (code_set.size() > 0) {
                    List<String> code_list = new ArrayList<>(code_set);
                    for (String code : code_list) {
                        Topic topic = new Topic();
                        topic.setShareContent(this.getShareContentById(code));
                        topic.setQuestionType(6);

                        List<Question> multi_question_list = db.selector(Question.class)
                                .where(WhereBuilder.b("universal_material_code", "=", code))
                                .findAll();

                        int answer_status = 0;
                        // 有一个做了，则topic为已做状态，有一个错了，则topic为错误状态
                        if (multi_question_list != null && multi_question_list.size() > 0) {
                            for (Question question : multi_question_list) {
                                if (question.getCollect_answer_status() != 0)
                                    answer_status = 1;
                            }
                        }

                        // Starts as an empty string so a material whose group query returns
                        // nothing still gets a date value.
                        String collect_date = "";

                        if (multi_question_list != null && multi_question_list.size() > 0) {
                            for (Question question : multi_question_list) {
                                // Overwritten on every pass, so the composite topic gets the date
                                // of the last sub-question in query order, whatever that row
                                // holds, collected or not.
                                collect_date = question.getCollect_date();
                                if (question.getCollect_answer_status() == 2)
                                    answer_status = 2;
                            }
                        }

                        topic.setQuestionList(multi_question_list);
                        topic.setAnswer_status(answer_status);
                        topic.setCollect_date(collect_date);

                        topic_list.add(topic);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("test_paper_topiclist", "getTopicsByCollect2 topic_list size " + topic_list.size());
        return topic_list;
    }

    /**
     * Opens a test paper for a fresh attempt: every option of its questions has
     * test_paper_select_status and test_paper_answer_status zeroed in the database and in memory,
     * and each question's test-paper status is zeroed on the object only. Grouping into single and
     * composite topics follows getTopicsByChapterId; single topics start at answer status 0,
     * composite topics get none set.
     */
    public List<Topic> getTopicsByTestPaperId(String test_paper_id) {
        List<Topic> topic_list = new ArrayList<>();
        try {
            List<Question> question_list = db.selector(Question.class)
                    .where(WhereBuilder.b("test_paper_code", "=", test_paper_id))
                    .findAll();
            if (question_list != null && question_list.size() > 0) {

                // 分割单个题目和附属于综合题目的小题，单个题目留下，组合相同综合题目的小题
                Set<String> code_set = new HashSet<>();
                for (Question question : question_list) {
                    if (TextUtils.isEmpty(question.getUniversalMaterialCode())) {
                        List<Option> option_list = getOptionListByQuestionId(question.getId());

                        if (option_list != null)
                            for (Option option : option_list) {
                                // getInstance() returns this same object; each option is reset
                                // with its own UPDATE before the in-memory copy is cleared to
                                // match.
                                getInstance().resetTestPaperOption(option.getOption_id());
                                option.setTest_paper_answer_status(0);
                                option.setTest_paper_select_status(0);
                            }

                        // 设置option
                        question.setOption_list(option_list);
                        // Only the object changes; the question row keeps its stored
                        // test_paper_answer_status until another method writes that column.
                        question.setTest_paper_answer_status(0);

                        Topic topic = new Topic();
                        topic.setQuestion(question);
                        topic.setQuestionType(question.getQuestionType());
                        topic.setAnswer_status(0);
                        topic.setCollect_status(question.getCollect_status());
                        topic.setId(question.getId());

                        topic_list.add(topic);
                    } else {
                        code_set.add(question.getUniversalMaterialCode());
                    }
                }

                if (code_set.size() > 0) {
                    List<String> code_list = new ArrayList<>(code_set);
                    for (String code : code_list) {

                        Log.e("test_paper_question_list", "---> 综合题 " + code);

                        Topic topic = new Topic();
                        topic.setShareContent(this.getShareContentById(code));
                        topic.setQuestionType(6);

                        // As in the chapter view, the group is taken by material code alone, so
                        // sub-questions of that material are reset even when they carry another
                        // paper's code.
                        List<Question> multi_question_list = db.selector(Question.class)
                                .where(WhereBuilder.b("universal_material_code", "=", code))
                                .findAll();

                        if (multi_question_list != null && multi_question_list.size() > 0) {
                            for (Question question : multi_question_list) {
                                // 设置option
                                Log.d("test_paper_question_list", "question_type " + question.getQuestionType());

                                List<Option> option_list = getOptionListByQuestionId(question.getId());

                                if (option_list != null) {
                                    for (Option option : option_list) {
                                        getInstance().resetTestPaperOption(option.getOption_id());
                                        option.setTest_paper_answer_status(0);
                                        option.setTest_paper_select_status(0);
                                    }
                                }

                                question.setOption_list(option_list);

                                question.setTest_paper_answer_status(0);
                            }
                        }

                        topic.setQuestionList(multi_question_list);

                        topic_list.add(topic);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return topic_list;
    }

    /**
     * Reads a test paper without resetting anything, so stored selections and results are returned
     * as they are. Single topics take test_paper_answer_status; composite topics aggregate it with
     * the two-pass 0/1/2 rule, and their sub-questions are returned without option lists.
     */
    public List<Topic> getTopicsByTestPaperId2(String test_paper_id) {
        List<Topic> topic_list = new ArrayList<>();
        try {
            List<Question> question_list = db.selector(Question.class)
                    .where(WhereBuilder.b("test_paper_code", "=", test_paper_id))
                    .findAll();
            if (question_list != null && question_list.size() > 0) {

                // 分割单个题目和附属于综合题目的小题，单个题目留下，组合相同综合题目的小题
                Set<String> code_set = new HashSet<>();
                for (Question question : question_list) {
                    if (TextUtils.isEmpty(question.getUniversalMaterialCode())) {
                        List<Option> option_list = getOptionListByQuestionId(question.getId());

                        // 设置option
                        question.setOption_list(option_list);

                        Topic topic = new Topic();
                        topic.setQuestion(question);
                        topic.setQuestionType(question.getQuestionType());
                        topic.setAnswer_status(question.getTest_paper_answer_status());
                        topic.setCollect_status(question.getCollect_status());
                        topic.setId(question.getId());

                        topic_list.add(topic);
                    } else {
                        code_set.add(question.getUniversalMaterialCode());
                    }
                }
                if (code_set.size() > 0) {
                    List<String> code_list = new ArrayList<>(code_set);
                    for (String code : code_list) {

                        Log.e("test_paper_question_list", "---> 综合题 " + code);

                        Topic topic = new Topic();
                        topic.setShareContent(this.getShareContentById(code));
                        topic.setQuestionType(6);

                        List<Question> multi_question_list = db.selector(Question.class)
                                .where(WhereBuilder.b("universal_material_code", "=", code))
                                .findAll();

                        int answer_status = 0;
                        // 有一个做了，则topic为已做状态，有一个错了，则topic为错误状态
                        if (multi_question_list != null && multi_question_list.size() > 0) {
                            for (Question question : multi_question_list) {
                                if (question.getTest_paper_answer_status() != 0)
                                    answer_status = 1;
                            }
                        }

                        if (multi_question_list != null && multi_question_list.size() > 0) {
                            for (Question question : multi_question_list) {
                                if (question.getTest_paper_answer_status() == 2)
                                    answer_status = 2;
                                Log.d("test_paper_question_list", "question_type " + question.getQuestionType());
                            }
                        }

                        topic.setAnswer_status(answer_status);
                        topic.setQuestionList(multi_question_list);

                        topic_list.add(topic);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return topic_list;
    }

    /**
     * Options of one question, or null if the query throws; some callers guard that null and
     * others hand it to setOption_list as is.
     */
    private List<Option> getOptionListByQuestionId(String question_id) {
        List<Option> option_list = null;
        try {
            option_list = db.selector(Option.class).where(WhereBuilder.b("question_id", "=", question_id)).findAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return option_list;
    }

    /**
     * Toggles a question's favourite flag. The row is re-read by id, so only the argument's id
     * matters. Un-collecting (stored flag 1) sets the flag to 0, clears collect_date, zeroes
     * collect_answer_status, nulls collect_exam_answer and clears the collect columns of all its
     * options; collecting sets the flag to 1 and stamps today's date. An unknown id makes the
     * re-read return null, the next line throws and nothing is written.
     */
    public void questionCollect(Question question) {
        try {
            question = db.selector(Question.class).where(WhereBuilder.b("id", "=", question.getId())).findFirst();
            // A stored 0 becomes 1; any other stored value becomes 0.
            KeyValue collect_status = new KeyValue("collect_status", question.getCollect_status() == 0 ? 1 : 0);
            // 如果是取消收藏，删除question的collect_answer_status
            if (question.getCollect_status() == 1) {
                KeyValue collect_date = new KeyValue("collect_date", "");
                KeyValue answer_status = new KeyValue("collect_answer_status", 0);
                KeyValue exam_answer = new KeyValue("collect_exam_answer", null);
                db.update(Question.class, WhereBuilder.b("id", "=", question.getId()), collect_status, answer_status, exam_answer, collect_date);
                KeyValue answer_status_local = new KeyValue("collect_answer_status", 0);
                KeyValue select_status_local = new KeyValue("collect_select_status", null);
                db.update(Option.class, WhereBuilder.b("question_id", "=", question.getId()), answer_status_local, select_status_local);
            } else {
                // The yyyy-MM-dd date is formatted in the device's default time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                KeyValue collect_date = new KeyValue("collect_date", sdf.format(new Date()));
                db.update(Question.class, WhereBuilder.b("id", "=", question.getId()), collect_status, collect_date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when a row with this id exists and its flag is 1; an unknown id throws inside and
     * yields false.
     */
    public boolean isTopicCollect(String topic_id) {
        try {
            Question question = db.selector(Question.class).where(WhereBuilder.b("id", "=", topic_id)).findFirst();
            return question.getCollect_status() == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Writes the option's in-memory select and answer status for one mode to its row, found by
     * option_id; the other modes' columns are untouched. The caller sets both values on the object
     * first.
     */
    public void optionUpdate(Option option, int update_mode) {
        try {
            KeyValue select_status = null;
            KeyValue answer_status = null;
            switch (update_mode) {
                case TOPIC_CHAPTER: // 章节练习
                    select_status = new KeyValue("chapter_select_status", option.getChapter_select_status());
                    answer_status = new KeyValue("chapter_answer_status", option.getChapter_answer_status());
                    break;
                case TOPIC_QUESTION_TYPE:// 题型练习
                    select_status = new KeyValue("question_type_select_status", option.getQuestion_type_select_status());
                    answer_status = new KeyValue("question_type_answer_status", option.getQuestion_type_answer_status());
                    break;
                case TOPIC_TEST_PAPER: // 模拟考试
                    select_status = new KeyValue("test_paper_select_status", option.getTest_paper_select_status());
                    answer_status = new KeyValue("test_paper_answer_status", option.getTest_paper_answer_status());
                    break;
                case TOPIC_COLLECT: // 收藏练习
                    select_status = new KeyValue("collect_select_status", option.getCollect_select_status());
                    answer_status = new KeyValue("collect_answer_status", option.getCollect_answer_status());
                    break;
            }
            db.update(Option.class, WhereBuilder.b("option_id", "=", option.getOption_id()), select_status, answer_status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用于判断题练习选项答案选择操作
     *
     * @param option
     */
    public void questionAnswer(Option option, int update_mode) {
        // Records one tap on an option and regrades the whole question for the given mode. The
        // tapped option's select status is written first, then the question is reloaded with all
        // its options so the grade sees the new selection together with earlier ones. Options are
        // graded selected and correct 1, selected and wrong 2, unselected but correct 2,
        // unselected and not correct 0; the question gets 1 only when the concatenated selected
        // labels equal the answer string.
        try {
            KeyValue select_status = null;
            switch (update_mode) {
                case TOPIC_CHAPTER: // 章节练习
                    select_status = new KeyValue("chapter_select_status", option.getChapter_select_status());
                    break;
                case TOPIC_QUESTION_TYPE:// 题型练习
                    select_status = new KeyValue("question_type_select_status", option.getQuestion_type_select_status());
                    break;
                case TOPIC_TEST_PAPER: // 模拟考试
                    select_status = new KeyValue("test_paper_select_status", option.getTest_paper_select_status());
                    break;
                case TOPIC_COLLECT: // 收藏练习
                    select_status = new KeyValue("collect_select_status", option.getCollect_select_status());
                    break;
            }
            // This write must come before getQuestionById below, which reads the options back from
            // the database; reversing the order would grade the previous selection.
            db.update(Option.class, WhereBuilder.b("option_id", "=", option.getOption_id()), select_status);

            Question question = getQuestionById(option.getQuestion_id());
            // An unknown question_id makes question null and this line throws; the catch leaves
            // the option write above in place.
            List<Option> option_list = question.getOption_list();
            // exam_answer collects the labels of selected options in the order the options are
            // stored. Example: answer "AC" with A and C selected gives "AC" and a correct result;
            // A alone gives "A", a wrong result, and C is marked 2 as a missed correct option.
            String answer = question.getAnswer(), exam_answer = "";
            for (Option option_local : option_list) {

                KeyValue answer_status = null;
                switch (update_mode) {
                    case TOPIC_CHAPTER: // 章节练习
                        // 如果选中的，需要之前的选中的保存，用于答题结果
                        if (option_local.getChapter_select_status() == 1)
                            exam_answer = exam_answer + option_local.getOption();

                        // answer.contains tests whether the label appears in the answer string. A
                        // select status other than 0 or 1 matches neither case, so that option
                        // keeps the answer status it was loaded with.
                        switch (option_local.getChapter_select_status()) {
                            case 0: // 未选择
                                option_local.setChapter_answer_status(answer.contains(option_local.getOption()) ? 2 : 0);
                                break;
                            case 1: // 选择
                                option_local.setChapter_answer_status(answer.contains(option_local.getOption()) ? 1 : 2);
                                break;
                        }
                        answer_status = new KeyValue("chapter_answer_status", option_local.getChapter_answer_status());
                        break;
                    case TOPIC_QUESTION_TYPE:// 题型练习
                        if (option_local.getQuestion_type_select_status() == 1)
                            exam_answer = exam_answer + option_local.getOption();

                        switch (option_local.getQuestion_type_select_status()) {
                            case 0: // 未选择
                                option_local.setQuestion_type_answer_status(answer.contains(option_local.getOption()) ? 2 : 0);
                                break;
                            case 1: // 选择
                                option_local.setQuestion_type_answer_status(answer.contains(option_local.getOption()) ? 1 : 2);
                                break;
                        }
                        answer_status = new KeyValue("question_type_answer_status", option_local.getQuestion_type_answer_status());
                        break;
                    case TOPIC_TEST_PAPER: // 模拟考试
                        if (option_local.getTest_paper_select_status() == 1)
                            exam_answer = exam_answer + option_local.getOption();

                        switch (option_local.getTest_paper_select_status()) {
                            case 0: // 未选择
                                option_local.setTest_paper_answer_status(answer.contains(option_local.getOption()) ? 2 : 0);
                                break;
                            case 1: // 选择
                                option_local.setTest_paper_answer_status(answer.contains(option_local.getOption()) ? 1 : 2);
                                break;
                        }
                        answer_status = new KeyValue("test_paper_answer_status", option_local.getTest_paper_answer_status());
                        break;
                    case TOPIC_COLLECT: // 收藏练习
                        // 如果选中的，需要之前的选中的保存，用于答题结果
                        if (option_local.getCollect_select_status() == 1)
                            exam_answer = exam_answer + option_local.getOption();

                        switch (option_local.getCollect_select_status()) {
                            case 0: // 未选择
                                option_local.setCollect_answer_status(answer.contains(option_local.getOption()) ? 2 : 0);
                                break;
                            case 1: // 选择
                                option_local.setCollect_answer_status(answer.contains(option_local.getOption()) ? 1 : 2);
                                break;
                        }
                        answer_status = new KeyValue("collect_answer_status", option_local.getCollect_answer_status());
                        break;
                }

                // Each option's grade is written with its own UPDATE, only to the chosen mode's
                // column.
                db.update(Option.class, WhereBuilder.b("option_id", "=", option_local.getOption_id()), answer_status);
            }

            // question也设置答题结果
            KeyValue answer_status = null, exam_answer_E = null;

            // The comparison is exact and order-sensitive: if the options were stored as C then A,
            // selecting both gives "CA", which does not equal "AC" and is graded 2.
            switch (update_mode) {
                case TOPIC_CHAPTER: // 章节练习
                    question.setChapter_answer_status(answer.equals(exam_answer) ? 1 : 2);
                    question.setChapter_exam_answer(exam_answer);
                    answer_status = new KeyValue("chapter_answer_status", question.getChapter_answer_status());
                    exam_answer_E = new KeyValue("chapter_exam_answer", question.getChapter_exam_answer());
                    break;
                case TOPIC_QUESTION_TYPE:// 题型练习
                    question.setQuestion_type_answer_status(answer.equals(exam_answer) ? 1 : 2);
                    question.setQuestion_type_exam_answer(exam_answer);
                    answer_status = new KeyValue("question_type_answer_status", question.getQuestion_type_answer_status());
                    exam_answer_E = new KeyValue("question_type_exam_answer", question.getQuestion_type_exam_answer());
                    break;
                case TOPIC_TEST_PAPER: // 模拟考试
                    question.setTest_paper_answer_status(answer.equals(exam_answer) ? 1 : 2);
                    question.setTest_paper_exam_answer(exam_answer);
                    answer_status = new KeyValue("test_paper_answer_status", question.getTest_paper_answer_status());
                    exam_answer_E = new KeyValue("test_paper_exam_answer", question.getTest_paper_exam_answer());
                    break;
                case TOPIC_COLLECT: // 收藏练习
                    question.setCollect_answer_status(answer.equals(exam_answer) ? 1 : 2);
                    question.setCollect_exam_answer(exam_answer);
                    answer_status = new KeyValue("collect_answer_status", question.getCollect_answer_status());
                    exam_answer_E = new KeyValue("collect_exam_answer", question.getCollect_exam_answer());
                    break;
            }
            // Writes the question's result and selected labels for the mode; the in-memory
            // question is dropped afterwards since nothing returns it.
            db.update(Question.class, WhereBuilder.b("id", "=", question.getId()), answer_status, exam_answer_E);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用于多选题练习选项答案选择操作
     *
     * @param question_id
     * @param update_mode
     */
    public void questionAnswer2(String question_id, int update_mode) {
        // Regrades a question from select statuses already stored, by the same rules as
        // questionAnswer but without writing any option's selection first, so the caller saves the
        // selections, as optionUpdate does, before calling. An unknown id makes the question null,
        // the next line throws and nothing is written.
        try {
            Question question = getQuestionById(question_id);
            List<Option> option_list = question.getOption_list();
            String answer = question.getAnswer(), exam_answer = "";
            // Options are graded in stored order, and that same order builds exam_answer for the
            // exact comparison below.
            for (Option option_local : option_list) {

                KeyValue answer_status = null;
                switch (update_mode) {
                    case TOPIC_CHAPTER: // 章节练习
                        // 如果选中的，需要之前的选中的保存，用于答题结果
                        if (option_local.getChapter_select_status() == 1)
                            exam_answer = exam_answer + option_local.getOption();

                        switch (option_local.getChapter_select_status()) {
                            case 0: // 未选择
                                option_local.setChapter_answer_status(answer.contains(option_local.getOption()) ? 2 : 0);
                                break;
                            case 1: // 选择
                                option_local.setChapter_answer_status(answer.contains(option_local.getOption()) ? 1 : 2);
                                break;
                        }
                        answer_status = new KeyValue("chapter_answer_status", option_local.getChapter_answer_status());
                        break;
                    case TOPIC_QUESTION_TYPE:// 题型练习
                        if (option_local.getQuestion_type_select_status() == 1)
                            exam_answer = exam_answer + option_local.getOption();

                        switch (option_local.getQuestion_type_select_status()) {
                            case 0: // 未选择
                                option_local.setQuestion_type_answer_status(answer.contains(option_local.getOption()) ? 2 : 0);
                                break;
                            case 1: // 选择
                                option_local.setQuestion_type_answer_status(answer.contains(option_local.getOption()) ? 1 : 2);
                                break;
                        }
                        answer_status = new KeyValue("question_type_answer_status", option_local.getQuestion_type_answer_status());
                        break;
                    case TOPIC_TEST_PAPER: // 模拟考试
                        if (option_local.getTest_paper_select_status() == 1)
                            exam_answer = exam_answer + option_local.getOption();

                        switch (option_local.getTest_paper_select_status()) {
                            case 0: // 未选择
                                option_local.setTest_paper_answer_status(answer.contains(option_local.getOption()) ? 2 : 0);
                                break;
                            case 1: // 选择
                                option_local.setTest_paper_answer_status(answer.contains(option_local.getOption()) ? 1 : 2);
                                break;
                        }
                        answer_status = new KeyValue("test_paper_answer_status", option_local.getTest_paper_answer_status());
                        break;
                    case TOPIC_COLLECT: // 收藏练习
                        // 如果选中的，需要之前的选中的保存，用于答题结果
                        if (option_local.getCollect_select_status() == 1)
                            exam_answer = exam_answer + option_local.getOption();

                        switch (option_local.getCollect_select_status()) {
                            case 0: // 未选择
                                option_local.setCollect_answer_status(answer.contains(option_local.getOption()) ? 2 : 0);
                                break;
                            case 1: // 选择
                                option_local.setCollect_answer_status(answer.contains(option_local.getOption()) ? 1 : 2);
                                break;
                        }
                        answer_status = new KeyValue("collect_answer_status", option_local.getCollect_answer_status());
                        break;
                }

                // The per-option grade goes only to the chosen mode's column; the other three
                // column sets are left as they were.
                db.update(Option.class, WhereBuilder.b("option_id", "=", option_local.getOption_id()), answer_status);
            }

            // question也设置答题结果
            KeyValue answer_status = null, exam_answer_E = null;

            switch (update_mode) {
                case TOPIC_CHAPTER: // 章节练习
                    // Result is 1 only when the concatenated selected labels equal the answer
                    // string exactly, otherwise 2.
                    question.setChapter_answer_status(answer.equals(exam_answer) ? 1 : 2);
                    question.setChapter_exam_answer(exam_answer);
                    answer_status = new KeyValue("chapter_answer_status", question.getChapter_answer_status());
                    exam_answer_E = new KeyValue("chapter_exam_answer", question.getChapter_exam_answer());
                    break;
                case TOPIC_QUESTION_TYPE:// 题型练习
                    question.setQuestion_type_answer_status(answer.equals(exam_answer) ? 1 : 2);
                    question.setQuestion_type_exam_answer(exam_answer);
                    answer_status = new KeyValue("question_type_answer_status", question.getQuestion_type_answer_status());
                    exam_answer_E = new KeyValue("question_type_exam_answer", question.getQuestion_type_exam_answer());
                    break;
                case TOPIC_TEST_PAPER: // 模拟考试
                    question.setTest_paper_answer_status(answer.equals(exam_answer) ? 1 : 2);
                    question.setTest_paper_exam_answer(exam_answer);
                    answer_status = new KeyValue("test_paper_answer_status", question.getTest_paper_answer_status());
                    exam_answer_E = new KeyValue("test_paper_exam_answer", question.getTest_paper_exam_answer());
                    break;
                case TOPIC_COLLECT: // 收藏练习
                    question.setCollect_answer_status(answer.equals(exam_answer) ? 1 : 2);
                    question.setCollect_exam_answer(exam_answer);
                    answer_status = new KeyValue("collect_answer_status", question.getCollect_answer_status());
                    exam_answer_E = new KeyValue("collect_exam_answer", question.getCollect_exam_answer());
                    break;
            }
            // One UPDATE stores both the result and the selected labels for the mode.
            db.update(Question.class, WhereBuilder.b("id", "=", question.getId()), answer_status, exam_answer_E);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores a result the caller already decided, with no grading: true becomes 1 and false 2 in
     * the mode's answer-status column, and the mode's exam-answer value is copied from the
     * question object, so the caller must set that field first. Options are not touched.
     */
    public void questionAnswer3(Question question, boolean answer_status, int update_mode) {
        try {
            KeyValue exam_answer_E = null, answer_status_E = null;
            switch (update_mode) {
                case TOPIC_CHAPTER: // 章节练习
                    exam_answer_E = new KeyValue("chapter_exam_answer", question.getChapter_exam_answer());
                    answer_status_E = new KeyValue("chapter_answer_status", answer_status ? 1 : 2);
                    break;
                case TOPIC_QUESTION_TYPE:// 题型练习
                    exam_answer_E = new KeyValue("question_type_exam_answer", question.getQuestion_type_exam_answer());
                    answer_status_E = new KeyValue("question_type_answer_status", answer_status ? 1 : 2);
                    break;
                case TOPIC_TEST_PAPER: // 模拟考试
                    exam_answer_E = new KeyValue("test_paper_exam_answer", question.getTest_paper_exam_answer());
                    answer_status_E = new KeyValue("test_paper_answer_status", answer_status ? 1 : 2);
                    break;
                case TOPIC_COLLECT: // 收藏练习
                    exam_answer_E = new KeyValue("collect_exam_answer", question.getCollect_exam_answer());
                    answer_status_E = new KeyValue("collect_answer_status", answer_status ? 1 : 2);
                    break;
            }
            db.update(Question.class, WhereBuilder.b("id", "=", question.getId()),
                    exam_answer_E, answer_status_E);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All collected questions in every subject, without options attached; null if the query
     * throws.
     */
    public List<Question> questionCollectList() {
        List<Question> question_list = null;
        try {
            question_list = db.selector(Question.class)
                    .where(WhereBuilder.b("collect_status", "=", 1))
                    .findAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return question_list;
    }

    /**
     * Sub-questions of one shared material, matched on universal_material_code and returned
     * without options; the loop only logs their types.
     */
    public List<Question> multiQuestionList(String share_content_id) {
        List<Question> question_list = null;
        try {
            question_list = db.selector(Question.class)
                    .where(WhereBuilder.b("universal_material_code", "=", share_content_id))
                    .findAll();

            if (question_list != null && question_list.size() > 0)
                for (Question question : question_list)
                    Log.d("multi_question", "questionType " + question.getQuestionType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return question_list;
    }

    /**
     * Stamps each paper with the selected subject's getId() and inserts it only when its id is
     * new; an existing paper keeps the subject it was first saved with. The stamp is what
     * getTopicsByCollect and getTopicsByCollect2 filter test papers on.
     */
    public void saveTestPaperList(List<TestPaper> test_paper_list) {
        if (test_paper_list == null || test_paper_list.size() == 0) return;
        for (TestPaper testPaper : test_paper_list) {
            testPaper.setSubject_id(this.getSubjectSelected().getId());
            try {
                if (this.getTestPaperById(testPaper.getId()) == null)
                    db.saveBindingId(testPaper);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.d("test_paper", "试卷本地化完成");
    }

    /**
     * First paper with this id, or null; saveTestPaperList uses the null to decide whether to
     * insert.
     */
    public TestPaper getTestPaperById(String id) {
        TestPaper testPaper = null;
        try {
            testPaper = db.selector(TestPaper.class).where(WhereBuilder.b("id", "=", id)).findFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return testPaper;
    }

    /**
     * Every stored paper, across all subjects; null if the query throws.
     */
    public List<TestPaper> testPaperList() {
        List<TestPaper> test_paper_list = null;
        try {
            test_paper_list = db.selector(TestPaper.class).findAll();

            Log.d("test_paper", "testPaperList " + (test_paper_list == null ? 0 : test_paper_list.size()));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return test_paper_list;
    }

    /**
     * Counts a chapter's questions graded correct in chapter practice (chapter_answer_status 1);
     * zero on failure. Example: statuses 1, 2, 1, 0 give 2.
     */
    public int questionAnswerCorrectCountByChapter(String code_id) {
        int size = 0;
        try {
            List<Question> question_list = db.selector(Question.class)
                    .where(WhereBuilder.b("chapter_code", "=", code_id)
                            .and(WhereBuilder.b("chapter_answer_status", "=", 1)))
                    .findAll();
            size = question_list != null ? question_list.size() : 0;

            Log.d("question_answered", "correct questionList size " + size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Same count for wrong answers (status 2); the statuses 1, 2, 1, 0 give 1.
     */
    public int questionAnswerErrorCountByChapter(String code_id) {
        int size = 0;
        try {
            List<Question> question_list = db.selector(Question.class)
                    .where(WhereBuilder.b("chapter_code", "=", code_id)
                            .and(WhereBuilder.b("chapter_answer_status", "=", 2)))
                    .findAll();
            size = question_list != null ? question_list.size() : 0;

            Log.d("question_answered", "error questionList size " + size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * Counts questions of one type in the selected subject that have any question-type result,
     * right or wrong (status not 0). No selected subject throws inside and gives 0.
     */
    public int questionAnsweredCountByQuestionType(String question_type) {
        int size = 0;
        try {
            List<Question> question_list = db.selector(Question.class)
                    .where(WhereBuilder.b("question_type", "=", question_type).and(WhereBuilder
                            .b("subject_id", "=", this.getSubjectSelected().getId()))
                            .and(WhereBuilder.b("question_type_answer_status", "!=", 0)))
                    .findAll();
            size = question_list == null ? 0 : question_list.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * First option with this option_id, or null when none matches or the query throws.
     */
    public Option getOptionById(long option_id) {
        Option option = null;
        try {
            option = db.selector(Option.class).where(WhereBuilder.b("option_id", "=", option_id)).findFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return option;
    }

    /**
     * Clears one option's test-paper selection and grade; getTopicsByTestPaperId calls it for
     * every option when a paper is opened.
     */
    public void resetTestPaperOption(long option_id) {
        try {
            KeyValue select_status = new KeyValue("test_paper_select_status", 0);
            KeyValue answer_status = new KeyValue("test_paper_answer_status", 0);
            db.update(Option.class, WhereBuilder.b("option_id", "=", option_id), select_status, answer_status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scores a test paper from stored results: each question with test_paper_answer_status 1 adds
     * its mark and counts once. Example: marks 2, 2 and 5 with the first and third correct give
     * score 7 and question_number 2. If the query throws, neither setter runs and the report keeps
     * its defaults.
     */
    public PaperReport paperReport(String test_paper_id) {
        PaperReport paperReport = new PaperReport();
        try {

            List<Question> question_list = db.selector(Question.class)
                    .where(WhereBuilder.b("test_paper_code", "=", test_paper_id)).findAll();
            int score = 0, answer = 0;
            if (question_list != null && question_list.size() > 0) {
                for (Question question : question_list) {
                    if (question.getTest_paper_answer_status() == 1) {
                        answer++;
                        score = score + question.getMark();
                    }
                }
            }

            paperReport.setScore(score);
            paperReport.setQuestion_number(answer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paperReport;
    }

    /**
     * Clears test-paper state for every stored paper in all subjects: question rows get status 0
     * and a null exam answer, then every option of those questions gets select and answer status
     * 0. An exception stops the loop and leaves later papers untouched.
     */
    public void resetAllTestPaperData() {
        try {
            List<TestPaper> test_paper_list = db.selector(TestPaper.class).findAll();
            if (test_paper_list != null && test_paper_list.size() > 0) {
                for (TestPaper testPaper : test_paper_list) {
                    KeyValue answer_status = new KeyValue("test_paper_answer_status", 0);
                    KeyValue exam_answer = new KeyValue("test_paper_exam_answer", null);
                    db.update(Question.class, WhereBuilder.b("test_paper_code", "=", testPaper.getId()), answer_status, exam_answer);

                    // The questions are re-read after the bulk update only to get their ids for
                    // the option reset.
                    List<Question> question_list = db.selector(Question.class)
                            .where(WhereBuilder.b("test_paper_code", "=", testPaper.getId())).findAll();

                    if (question_list != null && question_list.size() > 0) {
                        for (Question question : question_list) {
                            KeyValue answer_status_local = new KeyValue("test_paper_answer_status", 0);
                            KeyValue select_status_local = new KeyValue("test_paper_select_status", 0);
                            db.update(Option.class, WhereBuilder.b("question_id", "=", question.getId()), answer_status_local, select_status_local);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            Log.e("reset_test_paper", e.toString());
        }
    }


    /**
     * Clears the chapter-practice selection and grade on all of a question's options in one
     * UPDATE; the question row's own chapter status and exam answer are not changed.
     */
    public void resetChapterOptionByQuestionId(String question_id) {
        try {
            KeyValue answer_status = new KeyValue("chapter_answer_status", 0);
            KeyValue select_status = new KeyValue("chapter_select_status", 0);
            db.update(Option.class, WhereBuilder.b("question_id", "=", question_id), answer_status, select_status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Question-type counterpart: zeroes the question_type_ columns of all the question's options
     * and leaves the question row alone.
     */
    public void resetQuestionTypeOptionByQuestionId(String question_id) {
        try {
            KeyValue answer_status = new KeyValue("question_type_answer_status", 0);
            KeyValue select_status = new KeyValue("question_type_select_status", 0);
            db.update(Option.class, WhereBuilder.b("question_id", "=", question_id), answer_status, select_status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Test-paper counterpart, clearing every option of the question at once rather than one
     * option_id as resetTestPaperOption does.
     */
    public void resetTestPaperOptionByQuestionId(String question_id) {
        try {
            KeyValue answer_status = new KeyValue("test_paper_answer_status", 0);
            KeyValue select_status = new KeyValue("test_paper_select_status", 0);
            db.update(Option.class, WhereBuilder.b("question_id", "=", question_id), answer_status, select_status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collect counterpart; it writes 0 to collect_select_status, where un-collecting in
     * questionCollect writes null.
     */
    public void resetCollectOptionByQuestionId(String question_id) {
        try {
            KeyValue answer_status = new KeyValue("collect_answer_status", 0);
            KeyValue select_status = new KeyValue("collect_select_status", 0);
            db.update(Option.class, WhereBuilder.b("question_id", "=", question_id), answer_status, select_status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills a chapter's progress in place and returns the same object. answered_count becomes the
     * number of its questions with a chapter status other than 0. percent is correct answers over
     * the chapter's stored number, times 100, rounded; it is set only when at least one question
     * is answered, otherwise the earlier percent stays.
     */
    public Chapter chapterQuestionAnswered(Chapter chapter) {
        try {
            List<Question> question_list = db.selector(Question.class)
                    .where(WhereBuilder.b("chapter_code", "=", chapter.getId())
                            .and(WhereBuilder.b("chapter_answer_status", "!=", "0"))).findAll();
            if (question_list != null && question_list.size() > 0) {
                int correct_count = 0;
                for (Question question : question_list) {
                    if (question.getChapter_answer_status() == 1)
                        correct_count++;
                }
                // A zero correct count, or an empty or "0" number, sends percent to "0" instead of
                // dividing. A number that is not numeric makes parseFloat throw, and then
                // answered_count is not set either.
                if (correct_count == 0 || TextUtils.isEmpty(chapter.getNumber()) || chapter.getNumber().equals("0"))
                    chapter.setPercent("0");
                else {
                    float n1 = correct_count;
                    float n2 = Float.parseFloat(chapter.getNumber());
                    // Example: 3 correct and number "8" give 3 / 8 = 0.375, times 100 is 37.5, and
                    // Math.round gives 38.
                    chapter.setPercent(String.valueOf(Math.round(n1 / n2 * 100)));
                }
            }
            chapter.setAnswered_count(String.valueOf(question_list != null ? question_list.size() : 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chapter;
    }
}
