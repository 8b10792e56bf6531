/*
 * Application delegate that holds login state in static members. The current token goes through
 * the shared TokenManager, which is backed by TokenDbHelper's database. The signed-in user object
 * is Java-serialized, Base64-encoded and kept in the private "oauth" SharedPreferences, together
 * with the last login phone. onCreate must run before any static helper, because prefs() and the
 * token lookups read the context it stores. loginOauth fetches and saves the token, loginUser
 * saves the user separately, isLogin needs both, and loginOut clears all of them.
 */
package zhl.common.oauth;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.JsonElement;
import com.pelbelor.xxxx.aphone.api.ApiResponse;
import com.tencent.tinker.entry.DefaultApplicationLike;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

import zhl.common.request.Response;
import zhl.common.utils.JsonHp;

/**
 * 应用代理基类：登录令牌与登录用户
 */
public class OauthApplicationLike extends DefaultApplicationLike {

    /**
     * Single process-wide token holder: loginOauth writes it, and the static getters read it with
     * the stored application context.
     */
    public static final TokenManager tokenManager = new TokenManager();

    private static final String PREFS = "oauth";
    private static final String KEY_USER = "user";
    private static final String KEY_LOGIN_ACCOUNT = "login_account";

    /**
     * Set in onCreate and null before that; prefs() would then throw a NullPointerException.
     */
    private static Context oauthApplicationContext;
    private static Object userEntity;

    public OauthApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                                long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        oauthApplicationContext = getApplication();
    }

    public static Context getOauthApplicationContext() {
        return oauthApplicationContext;
    }

    /**
     * Opened on each call instead of being cached, so it only works once onCreate has set the
     * context.
     */
    private static SharedPreferences prefs() {
        return oauthApplicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * 用手机号和密码换取令牌（在调用线程执行）；结果的 data 为是否成功，附服务端的 code 与 msg
     */
    public static Response loginOauth(Context context, String phone, String password, ApiResponse<?> response, boolean isThird) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("op_path", "oauth.token");
        params.put("phone", phone);
        params.put("password", password);
        try {
            // Blocks the calling thread until the server replies. The ApiResponse passed in both
            // builds the request and becomes the returned result, carrying the server's code and
            // message.
            Response reply = response.buildRequest(params).execute();
            response.setCode(reply.getCode());
            response.setMessage(reply.getMessage());
            if (reply.isSuccess()) {
                // Assumes the reply data is a Gson JsonElement; fields missing from the reply keep
                // their Java defaults on TokenEntity.
                TokenEntity token = JsonHp.getGson().fromJson((JsonElement) reply.getData(), TokenEntity.class);
                // Stamped in seconds, the same unit as expires_in on TokenEntity.
                token.currentTimestamp = System.currentTimeMillis() / 1000;
                tokenManager.updateToken(context, true, token);
                // Written only after the token has been stored, so getLoginAccount keeps its
                // default until the first successful login.
                prefs().edit().putString(KEY_LOGIN_ACCOUNT, phone).apply();
            }
            // data is Boolean true only when the server code equals Response.CODE_SUCCESS, which
            // is 0.
            response.setData(reply.isSuccess());
        } catch (IOException e) {
            // A transport failure gives code -1, which isSuccess treats as failure, and data
            // false, so callers can read getData as a Boolean on both paths.
            response.setCode(-1);
            response.setMessage("网络连接失败，请稍后重试");
            response.setData(false);
        }
        return response;
    }

    public static String getAccessToken() {
        TokenEntity token = tokenManager.getToken(oauthApplicationContext);
        return token == null ? null : token.access_token;
    }

    public static TokenEntity getToken() {
        return tokenManager.getToken(oauthApplicationContext);
    }

    /** 有令牌且已保存用户 */
    public static boolean isLogin() {
        // Both parts are required. For example, a stored token after loginOauth, but before
        // loginUser has run, still counts as logged out.
        return getAccessToken() != null && getUserEntity() != null;
    }

    /** 最近一次登录的手机号 */
    public static String getLoginAccount() {
        return prefs().getString(KEY_LOGIN_ACCOUNT, "");
    }

    public static long getUserId() {
        TokenEntity token = getToken();
        // 0 stands for no token; user_id is also the primary key of the stored TokenEntity row.
        return token == null ? 0 : token.user_id;
    }

    /** 保存登录用户（重启后仍在） */
    public static synchronized void loginUser(Object user) {
        // The in-memory copy is set first, so getUserEntity returns it for this session even if
        // saving fails. A non-Serializable user throws NotSerializableException, an IOException,
        // which is only printed.
        userEntity = user;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(user);
            out.close();
            // NO_WRAP keeps the Base64 on one line and must match the flag used to decode it in
            // getUserEntity.
            prefs().edit().putString(KEY_USER, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static synchronized Object getUserEntity() {
        // Restores lazily: preferences are read only when nothing is cached, for example after a
        // process restart. A failed decode leaves userEntity null, so callers see no user.
        if (userEntity == null) {
            String saved = prefs().getString(KEY_USER, null);
            if (saved != null) {
                try {
                    ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(saved, Base64.NO_WRAP)));
                    userEntity = in.readObject();
                    in.close();
                } catch (IOException | ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return userEntity;
    }

    /** 退出登录：清除令牌与用户 */
    public static synchronized void loginOut(Context context) {
        // Leaves TokenManager loaded with no token, so getAccessToken returns null without reading
        // the database again.
        tokenManager.clear(context);
        userEntity = null;
        prefs().edit().remove(KEY_USER).apply();
    }
}
