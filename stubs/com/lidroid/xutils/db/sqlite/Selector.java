// Stand-in for xUtils 2's Selector: written from this app's callers.
package com.lidroid.xutils.db.sqlite;

/** 查询某个实体类的表，可带条件 */
public class Selector {

    private final Class<?> entityType;
    private WhereBuilder whereBuilder;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(WhereBuilder whereBuilder) {
        this.whereBuilder = whereBuilder;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /** 没有条件时为 null */
    public WhereBuilder getWhereBuilder() {
        return whereBuilder;
    }
}
