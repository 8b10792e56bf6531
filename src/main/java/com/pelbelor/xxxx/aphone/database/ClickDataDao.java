/*
 * Single shared DAO for BookPageDataEntity rows, whose batch save prints database errors instead
 * of throwing them.
 */
package com.pelbelor.xxxx.aphone.database;

import com.lidroid.xutils.exception.DbException;
import com.pelbelor.xxxx.aphone.entity.BookPageDataEntity;

import java.util.List;

/**
 * 课本页的点读区域
 */
public class ClickDataDao extends AppDao<BookPageDataEntity> {

    private static ClickDataDao instance;

    private ClickDataDao() {
        super(BookPageDataEntity.class);
    }

    public static ClickDataDao getInstance() {
        if (null == instance) {
            instance = new ClickDataDao();
        }
        return instance;
    }

    @Override
    public void saveOrUpdateAll(List<BookPageDataEntity> list) {
        try {
            // Each entity is inserted or updated; on a DbException the error is printed and the
            // method returns normally.
            super.saveOrUpdateAll(list);
        } catch (DbException ex) {
            ex.printStackTrace();
        }
    }
}
