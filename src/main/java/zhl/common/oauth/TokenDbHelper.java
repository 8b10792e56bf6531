/*
 * Lazily created singleton over an xUtils DbUtils database named oauth.db that keeps at most one
 * TokenEntity. saveToken deletes every row before saving, getToken reads the first row, and
 * deleteToken empties the table.
 */
package zhl.common.oauth;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

/**
 * 令牌的本地存储
 */
public class TokenDbHelper {

    private static TokenDbHelper instance;
    private final DbUtils db;

    private TokenDbHelper(Context context) {
        // Keeps the application context, so the singleton does not hold on to whatever Activity
        // was passed in.
        db = DbUtils.create(context.getApplicationContext(), "oauth.db");
    }

    /**
     * Synchronized, so concurrent first calls create one instance; later calls ignore the context
     * they pass.
     */
    public static synchronized TokenDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new TokenDbHelper(context);
        }
        return instance;
    }

    /** 只保留一个令牌 */
    public void saveToken(TokenEntity token) throws DbException {
        db.deleteAll(TokenEntity.class);
        db.save(token);
    }

    public TokenEntity getToken() throws DbException {
        return db.findFirst(TokenEntity.class);
    }

    public void deleteToken() throws DbException {
        db.deleteAll(TokenEntity.class);
    }
}
