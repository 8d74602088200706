// Stand-in for the app's backend server (stubs/server): one call as a service sees it.
package marketshop;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Req {
    /** What follows the first segment, e.g. "regist/login". */
    public final String path;
    /** The decrypted json parameter when it is an object, else an empty object. */
    public final JsonObject json;
    /** The decrypted json parameter parsed (JsonNull when absent). */
    public final JsonElement raw;
    public final String token;
    /** Multipart parts with a filename, by part name. */
    public final Map<String, Upload> files;
    private final Db db;

    Req(String path, JsonElement raw, String token, Map<String, Upload> files, Db db) {
        this.path = path;
        this.raw = raw;
        this.json = raw.isJsonObject() ? raw.getAsJsonObject() : new JsonObject();
        this.token = token;
        this.files = files;
        this.db = db;
    }

    public String str(String key) {
        JsonElement e = json.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public int num(String key, int def) {
        String s = str(key);
        return s == null || s.isEmpty() ? def : (int) Double.parseDouble(s);
    }

    public double dbl(String key, double def) {
        String s = str(key);
        return s == null || s.isEmpty() ? def : Double.parseDouble(s);
    }

    /** The user row of the token; null when the call carries none. */
    public JsonObject user() {
        return token == null || token.isEmpty() ? null : db.find("users", "token", token);
    }

    public JsonObject requireUser() {
        JsonObject user = user();
        if (user == null) {
            throw new Refusal("请先登录");
        }
        return user;
    }

    /** The token's user id, which must be the user the request names. */
    public String caller(String uid) {
        String id = Db.text(requireUser(), "id");
        if (!id.equals(uid)) {
            throw Reply.fail("请先登录");
        }
        return id;
    }

    /** The validateNum must be the last SMS code sent to the phone. */
    public void requireCode() {
        if (!db.checkCode(str("phone"), str("validateNum"))) {
            throw Reply.fail("验证码错误");
        }
    }

    /**
     * Rows [(page-1)*pageSize, page*pageSize), or [0, page*pageSize) when lastPage == 1.
     */
    public <T> List<T> page(List<T> all) {
        int page = num("page", 1);
        int pageSize = num("pageSize", 10);
        int from = num("lastPage", 0) == 1 ? 0 : Math.max(0, (page - 1) * pageSize);
        int to = Math.min(all.size(), page * pageSize);
        return from >= to ? new ArrayList<T>() : new ArrayList<>(all.subList(from, to));
    }
}
