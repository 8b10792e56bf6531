/*
 * Reads and deletes stored textbook table-of-contents rows through one lazily created shared
 * instance. Each method delegates to the AppDao base and filters rows with bookWhere, using
 * "grade" as the grade column name. Each method catches DbException and prints its stack trace, so
 * callers see no database errors.
 */
package com.pelbelor.xxxx.aphone.database;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.pelbelor.xxxx.aphone.entity.ContentEntity;

import java.util.List;

/**
 * 课本目录内容
 */
public class ContentDataManager extends AppDao<ContentEntity> {

    /**
     * Created on the first getInstance call and then reused; the private constructor leaves
     * getInstance as the only way to obtain one.
     */
    private static ContentDataManager instance;

    private ContentDataManager() {
        super(ContentEntity.class);
    }

    public static ContentDataManager getInstance() {
        if (null == instance) {
            instance = new ContentDataManager();
        }
        return instance;
    }

    /** 某册书的目录，chapterId 对应 exercise_type；读取失败时返回 null */
    public List<ContentEntity> queryContents(int bookType, int gradeId, int volume, int chapterId, int businessId) {
        try {
            return findAll(Selector.from(ContentEntity.class).where(bookWhere("grade", gradeId, volume, bookType, chapterId, businessId)));
        } catch (DbException ex) {
            ex.printStackTrace();
        }
        // Reached only after findAll threw, so callers must test for null rather than for an empty
        // list.
        return null;
    }

    /**
     * Passes bookWhere the same column name and argument order as queryContents, so one book's ids
     * select the same rows in both methods.
     */
    public void deleteByBook(int gradeId, int volume, int bookType, int exerciseType, int businessId) {
        try {
            delete(bookWhere("grade", gradeId, volume, bookType, exerciseType, businessId));
        } catch (DbException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Overridden only to catch DbException, so callers can clear the table without a try block.
     */
    @Override
    public void deleteAll() {
        try {
            super.deleteAll();
        } catch (DbException ex) {
            ex.printStackTrace();
        }
    }
}
