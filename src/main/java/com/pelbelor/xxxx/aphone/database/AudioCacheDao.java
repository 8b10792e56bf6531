/*
 * Single shared DAO for BookVersionEntity rows that finds and deletes them by book, printing
 * database errors instead of throwing them.
 */
package com.pelbelor.xxxx.aphone.database;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.pelbelor.xxxx.aphone.entity.BookVersionEntity;

/**
 * 课本数据版本
 */
public class AudioCacheDao extends AppDao<BookVersionEntity> {

    private static AudioCacheDao instance;

    private AudioCacheDao() {
        super(BookVersionEntity.class);
    }

    public static AudioCacheDao getInstance() {
        // Created on the first getInstance call and reused afterwards.
        if (null == instance) {
            instance = new AudioCacheDao();
        }
        return instance;
    }

    /** 没有记录或读取失败时返回 null */
    public BookVersionEntity findByBook(int gradeId, int volume, int bookType, int exerciseType, int businessId) {
        try {
            // null therefore means either no row or a read error, and callers cannot tell the two
            // apart.
            return findFirst(Selector.from(BookVersionEntity.class).where(bookWhere("grade_id", gradeId, volume, bookType, exerciseType, businessId)));
        } catch (DbException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public void deleteByBook(int gradeId, int volume, int bookType, int exerciseType, int businessId) {
        try {
            // Removes every row matching the book; errors are only printed.
            delete(bookWhere("grade_id", gradeId, volume, bookType, exerciseType, businessId));
        } catch (DbException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void deleteAll() {
        // The override drops the checked DbException from the signature, so callers need no try
        // block.
        try {
            super.deleteAll();
        } catch (DbException ex) {
            ex.printStackTrace();
        }
    }
}
