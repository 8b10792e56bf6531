/*
 * In-memory cache of the current token in front of TokenDbHelper. The loaded flag makes getToken
 * read the database until one read succeeds, and after that it serves the cached value.
 * updateToken and clear also set loaded, so their value wins over any stored row. All methods
 * synchronize on this instance.
 */
package zhl.common.oauth;

import android.content.Context;

import com.lidroid.xutils.exception.DbException;

/**
 * 当前令牌
 */
public class TokenManager {

    private TokenEntity token;
    private boolean loaded;

    /** 更新当前令牌；save 为 true 时同时写入本地存储 */
    public synchronized void updateToken(Context context, boolean save, TokenEntity tokenEntity) {
        token = tokenEntity;
        loaded = true;
        if (save) {
            try {
                TokenDbHelper.getInstance(context).saveToken(tokenEntity);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized TokenEntity getToken(Context context) {
        // With a null context, or after a DbException, loaded stays false and the next call tries
        // the read again.
        if (!loaded && context != null) {
            try {
                token = TokenDbHelper.getInstance(context).getToken();
                loaded = true;
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return token;
    }

    public synchronized void clear(Context context) {
        token = null;
        // loaded is set even if the delete fails, so this session stays logged out while the
        // stored row may survive into the next process.
        loaded = true;
        try {
            TokenDbHelper.getInstance(context).deleteToken();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
