/*
 * Generic DAO bound to one entity class over the xUtils database that ModuleInitializer opens.
 * Each method fetches the shared DbUtils when called and passes straight through to it.
 * ModuleInitializer.init therefore has to run before the first call, and DbException reaches the
 * caller.
 */
package com.pelbelor.xxxx.aphone.database;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.pelbelor.xxxx.aphone.core.ModuleInitializer;

import java.util.List;

/**
 * 一个实体类在应用数据库中的操作
 */
public class AppDao<T> {

    /**
     * Used by the delete methods that take a condition or no argument, because they need the table
     * rather than entity objects.
     */
    protected final Class<T> entityType;

    public AppDao(Class<T> entityType) {
        this.entityType = entityType;
    }

    protected DbUtils getDb() {
        return ModuleInitializer.getDbUtils();
    }

    /** 某册书的条件：年级列名、年级、册别、书目、题型、业务ID */
    protected static WhereBuilder bookWhere(String gradeColumn, int gradeId, int volume, int bookType, int exerciseType, int businessId) {
        // The conditions are joined with AND: only rows whose grade column, volume, book_type,
        // exercise_type and business_id all equal the given values match.
        return WhereBuilder.b(gradeColumn, "=", gradeId).and("volume", "=", volume).and("book_type", "=", bookType)
                .and("exercise_type", "=", exerciseType).and("business_id", "=", businessId);
    }

    public List<T> findAll(Selector selector) throws DbException {
        return getDb().findAll(selector);
    }

    /** 没有匹配的记录时返回 null */
    public T findFirst(Selector selector) throws DbException {
        return getDb().findFirst(selector);
    }

    public void save(T entity) throws DbException {
        getDb().save(entity);
    }

    public void saveOrUpdate(T entity) throws DbException {
        getDb().saveOrUpdate(entity);
    }

    public void saveAll(List<T> list) throws DbException {
        getDb().saveAll(list);
    }

    public void saveOrUpdateAll(List<T> list) throws DbException {
        getDb().saveOrUpdateAll(list);
    }

    public void update(T entity) throws DbException {
        getDb().update(entity);
    }

    public void delete(WhereBuilder whereBuilder) throws DbException {
        // Deletes every row of this entity's table that matches the condition.
        getDb().delete(entityType, whereBuilder);
    }

    public void deleteAll(List<T> list) throws DbException {
        getDb().deleteAll(list);
    }

    public void deleteAll() throws DbException {
        // Removes every row of the entity's table.
        getDb().deleteAll(entityType);
    }
}
