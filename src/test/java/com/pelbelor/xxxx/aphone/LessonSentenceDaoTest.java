/*
 * Checks LessonSentenceDao against the app database after sign-in. findByLesson must return only
 * the signed-in user's rows for a lesson. updateBySentence must rewrite text only on an existing
 * row that matches the user, lesson and sentence.
 */
package com.pelbelor.xxxx.aphone;

import com.pelbelor.xxxx.aphone.core.ModuleInitializer;
import com.pelbelor.xxxx.aphone.english.dao.LessonSentenceDao;
import com.pelbelor.xxxx.aphone.english.entity.spoken.LessonSentenceEntity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class LessonSentenceDaoTest extends AppTestBase {

    private static LessonSentenceEntity sentence(long uid, int lessonId, int sentenceId, String text) {
        LessonSentenceEntity e = new LessonSentenceEntity();
        e.uid = uid;
        e.lesson_id = lessonId;
        e.sentence_id = sentenceId;
        e.english_text = text;
        return e;
    }

    @Test
    public void findsCurrentUsersSentencesOfLessonAndUpdatesExistingOnly() throws Exception {
        long uid = signIn().user_id;
        LessonSentenceDao dao = LessonSentenceDao.getInstance();
        // Two rows belong to the current user (lessons 5 and 6) and one to user 2002 (lesson 5),
        // so lesson 5 must yield only sentence 1.
        dao.saveAll(Arrays.asList(sentence(uid, 5, 1, "a"), sentence(uid, 6, 2, "b"), sentence(2002, 5, 3, "c")));
        List<LessonSentenceEntity> found = dao.findByLesson(5);
        assertEquals(1, found.size());
        assertEquals(1, found.get(0).sentence_id);

        // Text with an apostrophe and double quotes checks that the update stores it as given.
        // Sentence 3 belongs to user 2002, so "c" must stay unchanged. Sentence 9 has no row, so
        // nothing is inserted and the count stays 3.
        dao.updateBySentence(sentence(uid, 5, 1, "It's \"new\""));
        dao.updateBySentence(sentence(uid, 5, 3, "other user's"));
        dao.updateBySentence(sentence(uid, 5, 9, "missing"));
        // Indexes 0 and 2 rely on findAll returning rows in the order saveAll stored them.
        List<LessonSentenceEntity> all = ModuleInitializer.getDbUtils().findAll(LessonSentenceEntity.class);
        assertEquals(3, all.size());
        assertEquals("It's \"new\"", all.get(0).english_text);
        assertEquals("c", all.get(2).english_text);
    }
}
