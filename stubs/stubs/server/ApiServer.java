// Stands in for the app's API server (its maker's back end): answers the op_paths the app posts to /api and /mathgroup from api-data.json.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.pelbelor.xxxx.aphone.config.AppConstants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 接口服务替身：JDK HttpServer，数据来自同目录的 api-data.json（类路径，否则 stubs/stubs/server/api-data.json）
 */
public class ApiServer {

    private final HttpServer http;
    private final int port;
    private JsonObject data;
    /** 令牌 → 用户 id */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> lastParams = new ConcurrentHashMap<>();

    private ApiServer(int port) throws IOException {
        this.port = port;
        data = load();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static ApiServer start() throws IOException {
        return start(AppConstants.API_PORT);
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("API server on " + AppConstants.API_HOST);
        Thread.currentThread().join();
    }

    /** 重新读取数据文件（登录令牌保留） */
    public synchronized void reset() throws IOException {
        data = load();
        lastParams.clear();
    }

    /** 让所有令牌过期 */
    public void expireTokens() {
        tokens.clear();
    }

    /** 某 op_path 最近一次收到的参数，没有则为 null */
    public JsonObject lastParams(String opPath) {
        return lastParams.get(opPath);
    }

    /** 当前数据，测试可直接修改 */
    public JsonObject data() {
        return data;
    }

    private JsonObject load() throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream("api-data.json");
        if (in == null) {
            in = new FileInputStream("stubs/stubs/server/api-data.json");
        }
        try (InputStream stream = in) {
            String text = new String(stream.readAllBytes(), StandardCharsets.UTF_8);
            return JsonParser.parseString(text.replace("{host}", "http://127.0.0.1:" + port)).getAsJsonObject();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String type = "application/json; charset=utf-8";
        String body;
        int status = 200;
        if (path.startsWith("/page/")) {
            JsonElement page = data.getAsJsonObject("pages").get(path);
            type = "text/html; charset=utf-8";
            status = page == null ? 404 : 200;
            body = page == null ? "<html><body>404</body></html>" : page.getAsString();
        } else {
            JsonObject reply = new JsonObject();
            try {
                JsonObject params = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                String auth = exchange.getRequestHeaders().getFirst("Authorization");
                JsonElement result = answer(path, params, auth == null ? null : auth.replaceFirst("^Bearer ", ""));
                reply.addProperty("code", 0);
                reply.addProperty("msg", "成功");
                reply.add("data", result == null ? JsonNull.INSTANCE : result);
            } catch (Fail f) {
                reply.addProperty("code", f.code);
                reply.addProperty("msg", f.getMessage());
            } catch (RuntimeException e) {
                reply.addProperty("code", 500);
                reply.addProperty("msg", "服务器错误：" + e);
            }
            body = reply.toString();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JsonElement answer(String path, JsonObject p, String token) {
        String op = p.has("op_path") ? p.get("op_path").getAsString() : "";
        lastParams.put(op, p);
        if ("/mathgroup".equals(path) != op.startsWith("mathgroup.")) {
            throw new Fail(404, "接口不存在：" + op);
        }
        JsonObject u;
        switch (op) {
            case "oauth.token": {
                JsonObject user = first(filter(arr("users"), p, "phone"));
                if (user == null || !eq(user.get("password"), p.get("password"))) {
                    throw new Fail(1001, "手机号或密码错误");
                }
                String access = UUID.randomUUID().toString().replace("-", "");
                tokens.put(access, user.get("user_id").getAsString());
                JsonObject grant = by("access_token", new JsonPrimitive(access));
                grant.add("user_id", user.get("user_id"));
                grant.addProperty("expires_in", 7200);
                grant.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
                grant.addProperty("token_type", "bearer");
                return grant;
            }
            case "user.getuserinfo":
                u = user(token).deepCopy();
                u.remove("password");
                return u;
            case "user.updateuserinfo": {
                String field = p.get("field_name").getAsString();
                if (!field.equals("real_name") && !field.equals("nick_name") && !field.equals("avatar_url")) {
                    throw new Fail(1001, "不能修改该项信息");
                }
                user(token).add(field, p.get("field_value"));
                return null;
            }
            case "user.updatepassword":
                u = user(token);
                if (!eq(u.get("password"), p.get("old_password"))) {
                    throw new Fail(1001, "原密码错误");
                }
                u.add("password", p.get("new_password"));
                return null;
            case "user.checkdevice":
                user(token);
                return by("result", new JsonPrimitive(1));
            case "user.getmemberinfo":
                u = user(token);
                return u.has("member") ? u.get("member") : new JsonObject();
            case "user.updatenotifystatus":
                user(token).add("notify_status", p.get("status"));
                return null;
            case "user.getenglishname": {
                JsonObject names = data.getAsJsonObject("english_names");
                String chinese = p.get("chinese_name").getAsString();
                for (int i = chinese.length() - 1; i >= 0; i--) {
                    if (names.has(chinese.substring(i, i + 1))) {
                        return by("english_name", names.get(chinese.substring(i, i + 1)));
                    }
                }
                return by("english_name", names.get("*"));
            }
            case "information.userinfo.getstudentupdateinfoprocess":
                return by("update_info_process", user(token).get("update_info_process"));
            case "app.getnewversion":
                return data.get("version");
            case "config.getconfig":
                return must(first(filter(arr("configs"), p, "key_name", "tag")));
            case "resource.ad.getadlist":
                return filter(arr("ads"), p, "position");
            case "course.getcoursecatalog":
                return must(first(filter(arr("catalogs"), p, "source_id")));
            case "resource.book.getbooklist": {
                JsonArray books = new JsonArray();
                for (JsonElement book : arr("textbooks")) {
                    if (filter(book.getAsJsonObject().getAsJsonArray("grade_list"), p, "grade_id", "volume").size() > 0) {
                        books.add(book);
                    }
                }
                return books;
            }
            case "resource.book.getbookgradevolumeconfigv3":
                return arr("textbooks");
            case "resource.book.getbookgradevolumeimageconfig":
                return arr("image_configs");
            case "resource.book.getbookpages":
                return part(p, "pages", null);
            case "resource.book.getbookresources":
                return part(p, "resources", null);
            case "resource.book.getbookcontents":
                return part(p, "contents", "grade");
            case "resource.book.getbookversion": {
                JsonObject book = first(filter(arr("books"), p, "grade_id", "volume", "book_type", "exercise_type"));
                return book == null ? null : stamp(book.get("version"), book, "grade_id");
            }
            case "zxf.aicorrect.getairecordinfo":
                return record(user(token), p.get("record_id"));
            case "zxf.aicorrect.getaihistorylist": {
                JsonArray mine = where(arr("ai_records"), "user_id", user(token).get("user_id"));
                JsonArray page = new JsonArray();
                int size = p.get("page_size").getAsInt();
                for (int i = (p.get("page_no").getAsInt() - 1) * size; i >= 0 && i < mine.size() && page.size() < size; i++) {
                    page.add(mine.get(i));
                }
                return page;
            }
            case "zxf.aicorrect.deleteairecord": {
                JsonElement userId = user(token).get("user_id");
                for (Iterator<JsonElement> it = arr("ai_records").iterator(); it.hasNext(); ) {
                    JsonObject record = it.next().getAsJsonObject();
                    if (eq(record.get("user_id"), userId) && eq(record.get("type"), p.get("type")) && p.getAsJsonArray("id_list").contains(record.get("id"))) {
                        it.remove();
                    }
                }
                return new JsonArray();
            }
            case "zxf.aicorrect.changeaiquestionresult":
                for (JsonElement record : where(arr("ai_records"), "user_id", user(token).get("user_id"))) {
                    JsonObject answer = first(filter(record.getAsJsonObject().getAsJsonArray("answers"), p, "option_id"));
                    if (answer != null) {
                        answer.add("correct", p.get("change_correct"));
                        return null;
                    }
                }
                throw new Fail(404, "记录不存在");
            case "zxf.aicorrect.submitaierrorresult":
                u = record(user(token), p.get("id"));
                u.add("error_feedback", p.get("error_feedback"));
                return u;
            case "zxf.aicorrect.submitaierrorresulttwo":
                record(user(token), p.get("record_id")).add("error_type", p.get("error_type"));
                return null;
            case "zxf.aicorrect.submitaiimage": {
                int id = 0;
                for (JsonElement record : arr("ai_records")) {
                    id = Math.max(id, record.getAsJsonObject().get("id").getAsInt());
                }
                JsonObject record = by("id", new JsonPrimitive(id + 1));
                record.add("user_id", user(token).get("user_id"));
                record.addProperty("type", 1);
                record.add("image_url", p.get("image_url"));
                record.add("image_width", p.get("image_width"));
                record.add("image_height", p.get("image_height"));
                record.add("answers", new JsonArray());
                arr("ai_records").add(record);
                return by("record_id", record.get("id"));
            }
            case "zxf.aicorrect.getairesourcecontent":
                return must(first(filter(arr("ai_resources"), p, "type", "subject_id")));
            case "zxf.aicorrect.getaishareconfig":
                record(user(token), p.get("record_id"));
                u = data.getAsJsonObject("ai_share").deepCopy();
                u.add("record_id", p.get("record_id"));
                return u;
            case "zxf.aicorrect.getaivideoresource":
                return data.get("ai_video");
            case "pay.rjbook.getrjbookchoiceinfo":
                return must(first(filter(arr("rjbook_choices"), p, "subject_id")));
            case "pay.migu.getmigumemberinfo":
                u = user(token);
                return u.has("migu") ? u.get("migu") : new JsonObject();
            case "information.userinfo.addinteresttag": {
                JsonObject tag = by("tag_id", new JsonPrimitive(arr("hobby_tags").size() + 1));
                tag.add("tag_name", p.get("tag_name"));
                arr("hobby_tags").add(tag);
                return tag;
            }
            case "information.userinfo.getuserinteresttaglist": {
                String chosen = "," + user(token).get("tag_ids").getAsString() + ",";
                JsonArray tags = new JsonArray();
                for (JsonElement tag : arr("hobby_tags")) {
                    JsonObject copy = tag.getAsJsonObject().deepCopy();
                    copy.addProperty("selected", chosen.contains("," + copy.get("tag_id").getAsString() + ",") ? 1 : 0);
                    tags.add(copy);
                }
                return tags;
            }
            case "information.userinfo.updateuserinteresttag":
                user(token).add("tag_ids", p.get("tag_ids"));
                return null;
            case "group.classmanage.joinclass":
                user(token).add("class_info", must(first(filter(arr("classes"), p, "class_id", "teacher_name"))).deepCopy());
                return null;
            case "resource.area.getprovinceinfo":
                return arr("provinces");
            case "resource.school.getschoolinfo":
                return filter(arr("schools"), p, "city_code", "area_code", "branch_type");
            case "mathgroup.mathclassmanage.getmathclassweekgoldranking":
                return where(where(arr("class_ranks"), "class_id", classId(user(token))), "kind", new JsonPrimitive("gold"));
            case "mathgroup.mathclassmanage.getmathclassweekdutationranking":
                return where(where(arr("class_ranks"), "class_id", classId(user(token))), "kind", new JsonPrimitive("duty"));
            case "mathgroup.mathclassmanage.submitmathclassweekpraise": {
                u = user(token);
                JsonObject praise = p.deepCopy();
                praise.add("class_id", classId(u));
                praise.add("user_id", u.get("user_id"));
                arr("praises").add(praise);
                return null;
            }
            default:
                throw new Fail(404, "接口不存在：" + op);
        }
    }

    /** 令牌对应的用户，令牌无效时答 401 */
    private JsonObject user(String token) {
        String userId = token == null ? null : tokens.get(token);
        JsonObject user = userId == null ? null : first(where(arr("users"), "user_id", new JsonPrimitive(userId)));
        if (user == null) {
            throw new Fail(401, "登录信息已过期");
        }
        return user;
    }

    private JsonObject record(JsonObject user, JsonElement id) {
        return must(first(where(where(arr("ai_records"), "user_id", user.get("user_id")), "id", id)));
    }

    private static JsonElement classId(JsonObject user) {
        if (!user.has("class_info") || user.get("class_info").isJsonNull()) {
            throw new Fail(404, "未加入班级");
        }
        return user.getAsJsonObject("class_info").get("class_id");
    }

    /** 某本教材的一部分（页、资源、目录），每项带上教材的年级、册别、类型；教材不存在时为空列表 */
    private JsonArray part(JsonObject p, String name, String gradeKey) {
        JsonArray result = new JsonArray();
        JsonObject book = first(filter(arr("books"), p, "grade_id", "volume", "book_type", "exercise_type"));
        if (book != null) {
            for (JsonElement item : book.getAsJsonArray(name)) {
                result.add(gradeKey == null ? item : stamp(item, book, gradeKey));
            }
        }
        return result;
    }

    private static JsonObject stamp(JsonElement item, JsonObject book, String gradeKey) {
        JsonObject copy = item.getAsJsonObject().deepCopy();
        copy.add(gradeKey, book.get("grade_id"));
        for (String key : new String[]{"volume", "book_type", "exercise_type", "book_id"}) {
            copy.add(key, book.get(key));
        }
        return copy;
    }

    private JsonArray arr(String name) {
        return data.getAsJsonArray(name);
    }

    private static JsonArray filter(JsonArray records, JsonObject p, String... keys) {
        for (String key : keys) {
            records = where(records, key, p.get(key));
        }
        return records;
    }

    private static JsonArray where(JsonArray records, String key, JsonElement value) {
        JsonArray result = new JsonArray();
        for (JsonElement record : records) {
            if (eq(record.getAsJsonObject().get(key), value)) {
                result.add(record);
            }
        }
        return result;
    }

    private static boolean eq(JsonElement a, JsonElement b) {
        return a != null && b != null && a.isJsonPrimitive() && b.isJsonPrimitive() && a.getAsString().equals(b.getAsString());
    }

    private static JsonObject first(JsonArray records) {
        return records.size() == 0 ? null : records.get(0).getAsJsonObject();
    }

    private static JsonObject must(JsonObject record) {
        if (record == null) {
            throw new Fail(404, "记录不存在");
        }
        return record;
    }

    private static JsonObject by(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    /** 业务错误：code 与 msg */
    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
