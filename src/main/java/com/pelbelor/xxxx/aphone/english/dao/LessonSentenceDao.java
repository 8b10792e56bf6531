/*
 * Stores and looks up lesson sentences in the local database through the inherited AppDao methods,
 * always through the one shared instance from getInstance. Lookups and updates are scoped to the
 * user id from OwnApplicationLike, while deletion by lesson takes the user id as an argument.
 * Every database method here catches DbException and prints it, so callers never receive a
 * database error.
 */
package com.pelbelor.xxxx.aphone.english.dao;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.database.AppDao;
import com.pelbelor.xxxx.aphone.english.entity.spoken.LessonSentenceEntity;

import java.util.List;

/**
 * Description :课程句子操作类
 */
public class LessonSentenceDao extends AppDao<LessonSentenceEntity> {

    private static LessonSentenceDao instance;

    private LessonSentenceDao() {
        super(LessonSentenceEntity.class);
    }


    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static LessonSentenceDao getInstance() {
        if (null == instance) {
            instance = new LessonSentenceDao();
        }
        return instance;
    }


    /**
     * 根据课程ID查询
     *
     * @param lessonId 课程ID
     */
    public List<LessonSentenceEntity> findByLesson(int lessonId) {
        List<LessonSentenceEntity> lessonSentenceEntityList = null;
        try {
            // Filters on both lesson_id and the current user's uid, so rows cached for another
            // user on the same lesson are not returned.
            lessonSentenceEntityList = findAll(Selector.from(LessonSentenceEntity.class).where(WhereBuilder.b("lesson_id", "=", lessonId).and("uid", "=", OwnApplicationLike.getUserId())));
        } catch (DbException ex) {
            ex.printStackTrace();
        }
        // Stays null when the query throws, so callers must handle null as well as a list.
        return lessonSentenceEntityList;
    }

    @Override
    public void saveAll(List<LessonSentenceEntity> list) {
        try {
            super.saveAll(list);
        } catch (DbException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 根据课程ID 删除缓存句子
     *
     * @param lessonId
     * @param uid
     */
    public void deleteByLessonAndUser(int lessonId, long uid) {
        try {
            // Removes only rows that match both the lesson and the given uid; other users' rows
            // for the same lesson stay.
            delete(WhereBuilder.b("lesson_id", "=", lessonId).and("uid", "=", uid));
        } catch (DbException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void deleteAll(List<LessonSentenceEntity> list) {
        try {
            super.deleteAll(list);
        } catch (DbException ex) {
            ex.printStackTrace();
        }
    }

    public void updateBySentence(LessonSentenceEntity des) {
        try {
            //查询该数据是否存在
            LessonSentenceEntity lse = findFirst(Selector.from(LessonSentenceEntity.class).where(WhereBuilder.b("sentence_id", "=", des.sentence_id).and("uid", "=", OwnApplicationLike.getUserId())));
            // Only a row already stored for this sentence and the current user is updated; when
            // none is found nothing is written, and no insert happens.
            if (null != lse) {
                // Copies the stored primary key into des, which changes the caller's object, so
                // that update targets the existing row.
                des._id = lse._id;
                super.update(des);
            }
        } catch (DbException ex) {
            ex.printStackTrace();
        }
    }
}
