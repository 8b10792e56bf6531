/*
 * Deletes and batch-saves book resource file rows through a lazily created shared instance,
 * catching and printing every DbException. Unlike the other book DAOs, it matches rows by a single
 * group_name string rather than through bookWhere.
 */
package com.pelbelor.xxxx.aphone.database;

import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.pelbelor.xxxx.aphone.entity.ResourceFileEn;

import java.util.List;

/**
 * 课本资源文件
 */
public class ResourceFileDao extends AppDao<ResourceFileEn> {

    private static ResourceFileDao instance;

    private ResourceFileDao() {
        super(ResourceFileEn.class);
    }

    public static ResourceFileDao getInstance() {
        if (null == instance) {
            instance = new ResourceFileDao();
        }
        return instance;
    }

    /** 删除某册书的资源文件，按 BookDataLoader 写入的 group_name */
    public void deleteByBook(int gradeId, int volume, int bookType, int exerciseType, int businessId) {
        try {
            // Joins the five ids with underscores: grade 3, volume 1, book type 2, exercise type 5
            // and business 0 give book_3_1_2_5_0. The order must match the name the rows were
            // stored under.
            delete(WhereBuilder.b("group_name", "=", "book_" + gradeId + "_" + volume + "_" + bookType + "_" + exerciseType + "_" + businessId));
        } catch (DbException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * This override and deleteAll exist only to catch DbException, so a failure is printed and the
     * caller continues.
     */
    @Override
    public void saveOrUpdateAll(List<ResourceFileEn> list) {
        try {
            super.saveOrUpdateAll(list);
        } catch (DbException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void deleteAll() {
        try {
            super.deleteAll();
        } catch (DbException ex) {
            ex.printStackTrace();
        }
    }
}
