/*
 * Builds POST requests that send a parameter map as JSON to one of two fixed server URLs and turn
 * the JSON reply into a Response. The instance that builds a request holds the target type. The
 * reply is parsed into a fresh ApiResponse whose data is either the raw JSON element or an object
 * converted by Gson. A reply code of 401 also posts a LoginExpiredEvent on the default EventBus.
 */
package com.pelbelor.xxxx.aphone.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.config.AppConstants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import de.greenrobot.event.EventBus;
import zhl.common.oauth.LoginExpiredEvent;
import zhl.common.oauth.OauthApplicationLike;
import zhl.common.request.Request;
import zhl.common.request.Response;
import zhl.common.utils.JsonHp;

/**
 * 接口应答：把参数提交到服务端，并把应答 {"code","msg","data"} 的 data 解析为 T
 */
public class ApiResponse<T> extends Response {

    /** 服务端：登录信息已过期 */
    public static final int CODE_TOKEN_EXPIRED = 401;

    /**
     * Target type for data; when it is null, data stays a raw JsonElement.
     */
    private final Type type;

    public ApiResponse() {
        this.type = null;
    }

    public ApiResponse(Class<T> clazz) {
        this.type = clazz;
    }

    public ApiResponse(TypeToken<T> typeToken) {
        this.type = typeToken.getType();
    }

    public Request buildRequest(HashMap<String, Object> params) {
        return post(AppConstants.API_URL, params);
    }

    public Request buildMathGroupRequest(HashMap<String, Object> params) {
        return post(AppConstants.MATH_GROUP_URL, params);
    }

    private Request post(final String url, final HashMap<String, Object> params) {
        // Nothing is sent until execute is called on the returned Request.
        return new Request() {
            @Override
            public Response execute() throws IOException {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(20000);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    String token = OauthApplicationLike.getAccessToken();
                    if (token != null) {
                        // The bearer header is added only when a token exists.
                        connection.setRequestProperty("Authorization", "Bearer " + token);
                    }
                    try (OutputStream out = connection.getOutputStream()) {
                        // The parameters are written with the shared Gson and encoded as UTF-8,
                        // matching the charset in the header.
                        out.write(JsonHp.getGson().toJson(params).getBytes(StandardCharsets.UTF_8));
                    }
                    // Statuses of 400 and above are read from the error stream, so their JSON body
                    // is still parsed.
                    InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
                    return parse(read(in));
                } finally {
                    // disconnect runs even when writing, reading or parsing throws.
                    connection.disconnect();
                }
            }
        };
    }

    private Response parse(String body) throws IOException {
        JsonObject json;
        try {
            // An empty or non-object body fails here: "" parses to JsonNull, getAsJsonObject
            // throws, and the caller gets an IOException that carries the body.
            json = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new IOException("bad reply: " + body, e);
        }
        Response response = new ApiResponse<T>();
        response.setCode(json.get("code").getAsInt());
        // A missing or JSON-null msg becomes an empty message.
        response.setMessage(json.has("msg") && !json.get("msg").isJsonNull() ? json.get("msg").getAsString() : "");
        JsonElement data = json.get("data");
        // data stays unset when it is missing or JSON null.
        if (data != null && !data.isJsonNull()) {
            response.setData(type == null ? data : JsonHp.getGson().fromJson(data, type));
        }
        // The expiry check uses the code in the body, not the HTTP status.
        if (response.getCode() == CODE_TOKEN_EXPIRED) {
            EventBus.getDefault().post(new LoginExpiredEvent());
        }
        return response;
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            // A null stream yields "", which parse then rejects as a bad reply.
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // Reads in 8 KB chunks until read returns no more bytes, then decodes the whole body as
        // UTF-8.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
