/*
 * Serializable token record that Gson fills from the oauth.token reply and xUtils stores. user_id
 * is the table's primary key and comes from the server instead of being auto-incremented.
 */
package zhl.common.oauth;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;

import java.io.Serializable;

/**
 * 登录令牌
 */
public class TokenEntity implements Serializable {
    public String access_token;
    @Id
    @NoAutoIncrement
    public long user_id;
    /** 有效期（秒） */
    public long expires_in;
    public String refresh_token;
    public String token_type;
    public int accessLogin;
    /** 取得令牌的时间（秒） */
    public long currentTimestamp;
}
