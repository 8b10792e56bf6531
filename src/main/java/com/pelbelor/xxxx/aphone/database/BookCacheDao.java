/*
 * Single shared DAO for BookDownloadInfoEntity rows, with a lookup by book and a table clear that
 * print database errors instead of throwing them.
 */
package com.pelbelor.xxxx.aphone.database;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.pelbelor.xxxx.aphone.entity.BookDownloadInfoEntity;

/**
 * 课本下载信息
 */
public class BookCacheDao extends AppDao<BookDownloadInfoEntity> {

    private static BookCacheDao instance;

    private BookCacheDao() {
        super(BookDownloadInfoEntity.class);
    }

    public static BookCacheDao getInstance() {
        // Created on the first getInstance call and reused afterwards.
        if (null == instance) {
            instance = new BookCacheDao();
        }
        return instance;
    }

    /** 没有记录或读取失败时返回 null */
    public BookDownloadInfoEntity findByBook(int gradeId, int volume, int bookType, int exerciseType, int businessId) {
        try {
            // Matches on grade_id, volume, book_type, exercise_type and business_id; a missing row
            // and a read error both return null.
            return findFirst(Selector.from(BookDownloadInfoEntity.class).where(bookWhere("grade_id", gradeId, volume, bookType, exerciseType, businessId)));
        } catch (DbException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public void deleteAll() {
        try {
            // The checked exception is dropped, so callers cannot see a failed clear.
            super.deleteAll();
        } catch (DbException ex) {
            ex.printStackTrace();
        }
    }
}
