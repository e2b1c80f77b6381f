/*
 * Exercises DBUtils against its local database under Robolectric: saving and reading levels,
 * subjects, chapters, questions, papers and shared materials, grouping questions into topics,
 * answering options, scoring a paper and collecting questions. Every test shares the DBUtils
 * singleton and its kuai_ji.db. setUp first drops that database, then seeds two examination levels
 * and subject s1 and selects the second level and the subject, so each test starts from the same
 * selection state. The helpers question and chapter build unsaved rows, and every question gets
 * discipline id s1.
 */
package com.leon.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.leon.base.model.Chapter;
import com.leon.base.model.ExaminationLevel;
import com.leon.base.model.Option;
import com.leon.base.model.PaperReport;
import com.leon.base.model.Question;
import com.leon.base.model.ShareContent;
import com.leon.base.model.Subject;
import com.leon.base.model.TestPaper;
import com.leon.base.model.Topic;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.DbManager;
import org.xutils.x;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBUtilsTest {
    private DBUtils dbUtils;
    private Subject subject;

    @Before
    public void setUp() throws Exception {
        // Gives xUtils the Robolectric application before the x.getDb call below opens the
        // database to drop it.
        x.Ext.init(RuntimeEnvironment.getApplication());
        dbUtils = DBUtils.getInstance();
        // DBUtils keeps one static handle on kuai_ji.db; start each test from empty tables.
        x.getDb(new DbManager.DaoConfig().setDbName("kuai_ji.db")).dropDb();

        // Two levels are saved so that selecting index 1 can be told apart from the first row;
        // saveAndList checks that the selected level id equals the id of row 1.
        dbUtils.saveExaminationLevelList(Arrays.asList(new ExaminationLevel(), new ExaminationLevel()));
        dbUtils.setExaminationLevelSelected(dbUtils.getExaminationLevelList().get(1));
        Subject s = new Subject();
        s.setId("s1");
        // Id s1 is the same discipline id that question() puts on every question.
        dbUtils.saveSubjectList(Collections.singletonList(s));
        dbUtils.setSubjectSelected(dbUtils.getSubjectList().get(0));
        // Read back through DBUtils rather than taken from the local object s, so saveAndList
        // checks the stored selection.
        subject = dbUtils.getSubjectSelected();
    }

    /**
     * Options use the form "A.text&B.text": parts are split on '&', and the letter is whatever
     * comes before the first '.'. saveAndList shows that "B.no.really" gives option B with content
     * "no.really", so later dots stay in the content.
     */
    private Question question(String id, String answer, String options) {
        Question q = new Question();
        q.setId(id);
        q.setAnswer(answer);
        q.setOptionContent(options);
        q.setDisciplineId("s1");
        return q;
    }

    private Chapter chapter(String id, String number) {
        Chapter c = new Chapter();
        c.setId(id);
        c.setNumber(number);
        return c;
    }

    @Test
    public void saveAndList() {
        assertEquals(dbUtils.getExaminationLevelList().get(1).getLevel_id(),
                dbUtils.getExaminationLevelSelected().getLevel_id());
        assertEquals("s1", subject.getId());

        // The same id is saved twice with numbers 2 and 5. The test expects one row holding "5",
        // so a save replaces the row with the same id instead of adding a second one.
        dbUtils.saveChapterList(Collections.singletonList(chapter("c1", "2")));
        dbUtils.saveChapterList(Collections.singletonList(chapter("c1", "5")));
        List<Chapter> chapters = dbUtils.getChapterList();
        assertEquals(1, chapters.size());
        assertEquals("5", chapters.get(0).getNumber());

        // "A.yes&B.no.really" splits into two options, and the second one is traced in the asserts
        // below.
        dbUtils.saveQuestionList(Collections.singletonList(question("q1", "A", "A.yes&B.no.really")));
        List<Option> options = dbUtils.getQuestionById("q1").getOption_list();
        assertEquals(2, options.size());
        assertEquals("B", options.get(1).getOption());
        assertEquals("no.really", options.get(1).getContent());

        TestPaper paper = new TestPaper();
        paper.setId("p1");
        dbUtils.saveTestPaperList(Collections.singletonList(paper));
        assertEquals(1, dbUtils.testPaperList().size());
        assertEquals("p1", dbUtils.getTestPaperById("p1").getId());
    }

    /**
     * q1 is a plain question in chapter c1. q2 and q3 are in c1 and also share material m1. q4
     * shares m1 but has no chapter. The chapter gives two topics: q1 on its own, and one composite
     * of type 6 holding all three m1 questions. q4 is part of it even though only its material
     * links it to c1.
     */
    @Test
    public void topicsByChapterGroupCompositeQuestions() {
        ShareContent material = new ShareContent();
        material.setId("m1");
        dbUtils.saveShareContentList(Collections.singletonList(material));
        Question single = question("q1", "A", "A.x&B.y");
        Question sub1 = question("q2", "A", "A.x&B.y");
        Question sub2 = question("q3", "B", "A.x&B.y");
        Question sub3 = question("q4", "B", "A.x&B.y");
        for (Question q : Arrays.asList(single, sub1, sub2)) q.setChapterCode("c1");
        for (Question q : Arrays.asList(sub1, sub2, sub3)) q.setUniversalMaterialCode("m1");
        dbUtils.saveQuestionList(Arrays.asList(single, sub1, sub2, sub3));
        dbUtils.questionAnswer3(sub1, true, DBUtils.TOPIC_CHAPTER);
        dbUtils.questionAnswer3(sub3, false, DBUtils.TOPIC_CHAPTER);

        List<Topic> topics = dbUtils.getTopicsByChapterId("c1");
        assertEquals(2, topics.size());
        assertEquals("q1", topics.get(0).getQuestion().getId());
        Topic composite = topics.get(1);
        assertEquals(6, composite.getQuestionType());
        assertEquals("m1", composite.getShareContent().getId());
        assertEquals(3, composite.getQuestionList().size());
        // With one right and one wrong sub-question, the composite is expected to have status 2,
        // the same value a single wrong answer gets in collecting.
        assertEquals(2, composite.getAnswer_status());
        assertEquals(1, dbUtils.questionAnswerCorrectCountByChapter("c1"));
    }

    /**
     * q1 needs both A and C and is worth 2 marks. q2 needs B and is worth 3 marks. Each picked
     * option is saved on its own through questionAnswer in paper mode. The report is expected to
     * score only q1's 2 marks and to give question_number 1.
     */
    @Test
    public void answeringAndPaperReport() {
        Question right = question("q1", "AC", "A.x&B.y&C.z");
        Question wrong = question("q2", "B", "A.x&B.y");
        right.setMark(2);
        wrong.setMark(3);
        right.setTestPaperCode("p1");
        wrong.setTestPaperCode("p1");
        dbUtils.saveQuestionList(Arrays.asList(right, wrong));

        List<Option> options = dbUtils.getQuestionById("q1").getOption_list();
        // Indices 0 and 2 are options A and C of "A.x&B.y&C.z", which together make q1's answer
        // "AC".
        for (int i : new int[]{0, 2}) {
            options.get(i).setTest_paper_select_status(1);
            dbUtils.questionAnswer(options.get(i), DBUtils.TOPIC_TEST_PAPER);
        }
        Option wrongPick = dbUtils.getQuestionById("q2").getOption_list().get(0);
        wrongPick.setTest_paper_select_status(1);
        dbUtils.questionAnswer(wrongPick, DBUtils.TOPIC_TEST_PAPER);

        Question graded = dbUtils.getQuestionById("q1");
        // The exam answer is built from both selected options, so the two separate questionAnswer
        // calls together give "AC" and status 1.
        assertEquals("AC", graded.getTest_paper_exam_answer());
        assertEquals(1, graded.getTest_paper_answer_status());
        assertEquals(2, dbUtils.getQuestionById("q2").getOption_list().get(1).getTest_paper_answer_status());

        PaperReport report = dbUtils.paperReport("p1");
        assertEquals(2, report.getScore());
        assertEquals(1, report.getQuestion_number());

        // A fresh attempt clears the stored option states of the paper.
        dbUtils.getTopicsByTestPaperId("p1");
        // Read again by option id, because the in-memory options still hold select status 1 from
        // the picks above.
        Option stored = dbUtils.getOptionById(options.get(0).getOption_id());
        assertEquals(0, stored.getTest_paper_select_status());
        assertEquals(0, stored.getTest_paper_answer_status());
    }

    /**
     * questionCollect toggles: the first call collects q1 and the second removes it. Removing also
     * resets the collect answer status to 0 and the collect answer to null, and the collect topic
     * list becomes empty.
     */
    @Test
    public void collecting() {
        dbUtils.saveQuestionList(Collections.singletonList(question("q1", "A", "A.x&B.y")));
        Question q = dbUtils.getQuestionById("q1");
        dbUtils.questionCollect(q);
        assertTrue(dbUtils.isTopicCollect("q1"));
        assertEquals(1, dbUtils.questionCollectList().size());

        q.setCollect_exam_answer("B");
        dbUtils.questionAnswer3(q, false, DBUtils.TOPIC_COLLECT);
        List<Topic> topics = dbUtils.getTopicsByCollect2();
        assertEquals(1, topics.size());
        assertEquals(2, topics.get(0).getAnswer_status());
        // The collect date is expected to be today's date in yyyy-MM-dd form.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), topics.get(0).getCollect_date());
        assertEquals("B", dbUtils.getQuestionById("q1").getCollect_exam_answer());

        dbUtils.questionCollect(q);
        Question uncollected = dbUtils.getQuestionById("q1");
        assertFalse(dbUtils.isTopicCollect("q1"));
        assertEquals(0, uncollected.getCollect_answer_status());
        assertNull(uncollected.getCollect_exam_answer());
        assertTrue(dbUtils.getTopicsByCollect().isEmpty());
    }
}
