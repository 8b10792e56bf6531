// Stand-in for xUtils 2's DbException: written from this app's callers.
package com.lidroid.xutils.exception;

/** 数据库操作失败 */
public class DbException extends Exception {

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
