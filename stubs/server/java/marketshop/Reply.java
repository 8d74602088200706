// Stand-in for the app's backend server (stubs/server): the result JSON of a call.
package marketshop;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Reply {
    private static final Gson GSON = new Gson();

    public static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("msg", "success");
        o.addProperty("result", "成功");
        o.addProperty("code", 1);
        return o;
    }

    public static JsonObject ok(Object data) {
        JsonObject o = ok();
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    public static Refusal fail(String text) {
        return new Refusal(text);
    }
}
