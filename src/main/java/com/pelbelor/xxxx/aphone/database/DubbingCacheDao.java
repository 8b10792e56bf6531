/*
 * Deletes one book's stored page rows or saves a batch of them through a lazily created shared
 * instance; each call catches DbException and only prints it.
 */
package com.pelbelor.xxxx.aphone.database;

import com.lidroid.xutils.exception.DbException;
import com.pelbelor.xxxx.aphone.entity.BookPageEntity;

import java.util.List;

/**
 * 课本页数据
 */
public class DubbingCacheDao extends AppDao<BookPageEntity> {

    private static DubbingCacheDao instance;

    private DubbingCacheDao() {
        super(BookPageEntity.class);
    }

    public static DubbingCacheDao getInstance() {
        if (null == instance) {
            instance = new DubbingCacheDao();
        }
        return instance;
    }

    public void deleteByBook(int gradeId, int volume, int bookType, int exerciseType, int businessId) {
        try {
            // The grade column is given as "grade_id" here, unlike the "grade" used by
            // ContentDataManager, and must follow the BookPageEntity column if that is renamed.
            delete(bookWhere("grade_id", gradeId, volume, bookType, exerciseType, businessId));
        } catch (DbException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Overridden only to catch DbException, so a failed batch is logged and the caller carries on.
     */
    @Override
    public void saveOrUpdateAll(List<BookPageEntity> list) {
        try {
            super.saveOrUpdateAll(list);
        } catch (DbException ex) {
            ex.printStackTrace();
        }
    }
}
