/*
 * Unit checks on question entities. QInfoEntity parses its JSON content into a detail and keeps
 * it, and builds a user answer that is also kept. PaperEntity writes its sub-question index map to
 * a string and reads it back.
 */
package com.pelbelor.xxxx.aphone.english.entity.question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QuestionEntitiesTest {

    @Test
    public void questionParsesContentOnceAndBuildsUserAnswer() {
        QInfoEntity q = new QInfoEntity();
        // With no content set, there is no detail to return.
        assertNull(q.getQuestionDetail());
        q.content = "{\"title\":\"Hello\"}";
        QDetailEntity detail = q.getQuestionDetail();
        assertNotNull(detail);
        // Once a detail exists, changing content to invalid JSON still returns the same object, so
        // content is not parsed again.
        q.content = "not json";
        assertSame(detail, q.getQuestionDetail());

        q.question_guid = "q1";
        q.degree_value = 2;
        q.parent_guid = "p1";
        QUserAnswerEntity answer = q.getUserAnswer();
        assertEquals("q1", answer.question_guid);
        assertEquals(2, answer.degree);
        // With the default classify the parent guid is not copied into the answer; with classify 3
        // it is.
        assertNull(answer.parent_guid);
        assertSame(answer, q.getUserAnswer());
        QInfoEntity sub = new QInfoEntity();
        sub.classify = 3;
        sub.parent_guid = "p1";
        assertEquals("p1", sub.getUserAnswer().parent_guid);
    }

    @Test
    public void paperIndexStringRoundTripsTheMap() {
        PaperEntity paper = new PaperEntity();
        paper.sub_question_last_index.put(7, "2");
        paper.sub_question_last_index.put(3, "0");
        PaperEntity stored = new PaperEntity();
        stored.setSub_question_index_string(paper.getSub_question_index_string());
        assertEquals(paper.sub_question_last_index, stored.sub_question_last_index);
        // The keys come back as 7 then 3, the order they were put in, not sorted.
        assertEquals(Arrays.asList(7, 3), new ArrayList<>(stored.sub_question_last_index.keySet()));
        // An empty string must leave the map empty.
        stored.setSub_question_index_string("");
        assertTrue(stored.sub_question_last_index.isEmpty());
    }
}
