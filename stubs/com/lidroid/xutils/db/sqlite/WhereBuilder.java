// Stand-in for xUtils 2's WhereBuilder: written from this app's callers.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 以 AND 连接的查询条件，值作为参数而不拼进 SQL */
public class WhereBuilder {

    private static final List<String> OPS = Arrays.asList("=", "!=", "<>", "<", ">", "<=", ">=");

    private final StringBuilder sql = new StringBuilder();
    private final List<Object> args = new ArrayList<>();

    private WhereBuilder() {
    }

    public static WhereBuilder b(String column, String op, Object value) {
        return new WhereBuilder().and(column, op, value);
    }

    public WhereBuilder and(String column, String op, Object value) {
        if (!OPS.contains(op)) {
            throw new IllegalArgumentException("unsupported operator: " + op);
        }
        if (sql.length() > 0) {
            sql.append(" AND ");
        }
        sql.append('"').append(column).append("\" ").append(op).append(" ?");
        args.add(value);
        return this;
    }

    /** 条件的 SQL，每个值一个 ? */
    public String toSql() {
        return sql.toString();
    }

    /** 与 toSql 中的 ? 依次对应的值 */
    public List<Object> getArgs() {
        return args;
    }
}
