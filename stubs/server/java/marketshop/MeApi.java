// Stand-in for the app's backend server (stubs/server): the Me area. Recommending a business,
// the address book (table "addresses"), provinces/cities/districts, gift records, collections,
// reminder events and givers, and reminders with their days to the next yearly date.
package marketshop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.MonthDay;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class MeApi {

    static void register(MarketShopServer s) {
        final Db db = s.db;

        // recommend/recommend {ggNo, phone, validateNum}: the code must be the last one sent to phone.
        s.on("recommend/recommend", req -> {
            JsonObject user = req.requireUser();
            need(req, "ggNo", "请输入GG号码");
            need(req, "phone", "请输入商家手机号码");
            req.requireCode();
            JsonObject row = new JsonObject();
            row.addProperty("id", db.nextId("recommends", "id") + "");
            row.addProperty("uid", id(user));
            row.addProperty("ggNo", req.str("ggNo"));
            row.addProperty("phone", req.str("phone"));
            db.table("recommends").add(row);
            return Reply.ok();
        });

        // Addresses: rows {addrId, uid, name, phone, addr, desAddr, isShow (1 = the default)}.
        s.on("addr/getListByUid", req -> Reply.ok(rows(db, "addresses", "uid", id(req.requireUser()))));
        s.on("addr/getIsShow", req -> {
            String uid = id(req.requireUser());
            if (!empty(req.str("addrId"))) {
                return Reply.ok(own(db, "addresses", "addrId", req.str("addrId"), uid, "地址不存在"));
            }
            for (JsonObject a : rows(db, "addresses", "uid", uid)) {
                if (a.get("isShow").getAsInt() == 1) {
                    return Reply.ok(a);
                }
            }
            throw Reply.fail("暂无默认地址");
        });
        s.on("addr/addOne", req -> {
            String uid = id(req.requireUser());
            JsonObject a = new JsonObject();
            a.addProperty("addrId", db.nextId("addresses", "addrId") + "");
            a.addProperty("uid", uid);
            a.addProperty("isShow", 0);
            fillAddress(req, a);
            boolean first = rows(db, "addresses", "uid", uid).isEmpty();
            db.table("addresses").add(a);
            if (first || "1".equals(req.str("isShow"))) {
                makeDefault(db, a);
            }
            return Reply.ok();
        });
        s.on("addr/updOne", req -> {
            JsonObject a = own(db, "addresses", "addrId", req.str("addrId"), id(req.requireUser()), "地址不存在");
            fillAddress(req, a);
            if ("1".equals(req.str("isShow"))) {
                makeDefault(db, a);
            } else {
                a.addProperty("isShow", 0);
            }
            return Reply.ok();
        });
        s.on("addr/delOne", req -> {
            db.table("addresses").remove(own(db, "addresses", "addrId", req.str("addrId"), id(req.requireUser()), "地址不存在"));
            return Reply.ok();
        });
        s.on("addr/updShow", req -> {
            makeDefault(db, own(db, "addresses", "addrId", req.str("addrId"), id(req.requireUser()), "地址不存在"));
            return Reply.ok();
        });

        // provincialCity/getProvinceList {cityId}: "" gives the provinces, else the children of that id.
        s.on("provincialCity/getProvinceList", req -> {
            String parent = empty(req.str("cityId")) ? "0" : req.str("cityId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : rows(db, "areas", "pid", parent)) {
                JsonObject o = new JsonObject();
                o.add("cityId", a.get("cityId"));
                o.add("provincialCity", a.get("provincialCity"));
                out.add(o);
            }
            return Reply.ok(out);
        });

        // gift/getList {param:{type}}: type "1" the presents the user received, "2" those sent; newest first.
        s.on("gift/getList", req -> {
            String uid = id(req.requireUser());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : rows(db, "gifts", "1".equals(param(req, "type")) ? "toUid" : "fromUid", uid)) {
                JsonObject goods = db.find("goods", "goodId", g.get("goodId").getAsString());
                JsonObject o = new JsonObject();
                o.add("goodId", g.get("goodId"));
                o.add("goodName", goods.get("goodName"));
                o.add("img", goods.get("img"));
                o.add("createTime", g.get("createTime"));
                out.add(o);
            }
            out.sort(Comparator.comparing((JsonObject o) -> o.get("createTime").getAsString()).reversed());
            return Reply.ok(req.page(out));
        });

        // collect/getList {param:{type}}: the user's collected presents ("1") or stores ("2"), newest first.
        s.on("collect/getList", req -> {
            JsonObject user = req.requireUser();
            boolean goods = "1".equals(param(req, "type"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : rows(db, "collects", "uid", id(user))) {
                if (!c.get("type").getAsString().equals(goods ? "1" : "2")) {
                    continue;
                }
                String target = c.get("targetId").getAsString();
                JsonObject g = goods ? db.find("goods", "goodId", target) : null;
                JsonObject store = db.find("stores", "storeID", goods ? g.get("storeID").getAsString() : target);
                JsonObject o = new JsonObject();
                if (goods) {
                    o.add("goodId", g.get("goodId"));
                    o.add("goodName", g.get("goodName"));
                    o.add("img", g.get("img"));
                    o.add("area", store.get("storeAddress"));
                } else {
                    o.add("storeID", store.get("storeID"));
                    o.add("storeName", store.get("storeName"));
                    o.add("storeImg", store.get("storeImg"));
                }
                o.addProperty("distance", distance(user, store));
                out.add(0, o);
            }
            return Reply.ok(req.page(out));
        });

        // Reminder events (in the order of the app's tabs) and givers.
        s.on("event/getList", req -> Reply.ok(db.table("events")));
        s.on("giver/givers", req -> Reply.ok(db.table("givers")));

        // Reminders: rows {remindID, uid, giverName, sex, age, giverID, eventID, givingTime "yyyy-MM-dd",
        // remindTime "0".."3", remarks, imgFlag}.
        s.on("remind/getOne", req -> {
            JsonObject r = own(db, "reminds", "remindID", req.str("remindID"), id(req.requireUser()), "提醒不存在");
            JsonObject o = r.deepCopy();
            o.add("giver", giver(db, r.get("giverID").getAsString()).get("giver"));
            o.add("event", event(db, r.get("eventID").getAsString()).get("event"));
            return Reply.ok(o);
        });
        // remind/uploadImg {remindID} + file: stores the picture on the reminder, creating it when it has no id.
        s.on("remind/uploadImg", req -> {
            String uid = id(req.requireUser());
            Upload file = req.files.get("file");
            if (file == null) {
                throw Reply.fail("请选择图片");
            }
            JsonObject r;
            if (empty(req.str("remindID"))) {
                r = new JsonObject();
                r.addProperty("remindID", db.nextId("reminds", "remindID") + "");
                r.addProperty("uid", uid);
                db.table("reminds").add(r);
            } else {
                r = own(db, "reminds", "remindID", req.str("remindID"), uid, "提醒不存在");
            }
            r.addProperty("imgFlag", db.saveUpload(file));
            JsonObject o = Reply.ok();
            o.add("remindID", r.get("remindID"));
            return o;
        });
        // remind/addOne: inserts (no remindID) or updates; an empty headImg keeps the stored picture.
        s.on("remind/addOne", req -> {
            String uid = id(req.requireUser());
            need(req, "giverName", "请输入姓名");
            need(req, "sex", "请选择性别");
            need(req, "age", "请选择年龄");
            giver(db, req.str("giverID"));
            event(db, req.str("eventID"));
            try {
                LocalDate.parse(String.valueOf(req.str("givingTime")));
            } catch (DateTimeParseException e) {
                throw Reply.fail("请选择时间");
            }
            JsonObject r;
            if (empty(req.str("remindID"))) {
                r = new JsonObject();
                r.addProperty("remindID", db.nextId("reminds", "remindID") + "");
                r.addProperty("uid", uid);
                r.addProperty("imgFlag", "");
                db.table("reminds").add(r);
            } else {
                r = own(db, "reminds", "remindID", req.str("remindID"), uid, "提醒不存在");
            }
            for (String f : new String[]{"giverName", "sex", "age", "giverID", "eventID", "givingTime", "remarks"}) {
                r.addProperty(f, req.str(f) == null ? "" : req.str(f));
            }
            r.addProperty("remindTime", empty(req.str("remindTime")) ? "0" : req.str("remindTime"));
            if (!empty(req.str("headImg"))) {
                r.addProperty("imgFlag", req.str("headImg"));
            }
            return Reply.ok();
        });
        // remind/getuser {uid}: a user's picture, name, sex and age to fill a reminder.
        s.on("remind/getuser", req -> {
            req.requireUser();
            JsonObject u = db.find("users", "id", req.str("uid"));
            if (u == null) {
                throw Reply.fail("用户不存在");
            }
            JsonObject o = new JsonObject();
            for (String f : new String[]{"img", "username", "sex"}) {
                o.add(f, u.get(f));
            }
            o.addProperty("age", AccountApi.age(u));
            return Reply.ok(o);
        });
        // remind/monthList: the reminders due within one month ("one") and, after those, within three.
        s.on("remind/monthList", req -> {
            List<JsonObject> one = new ArrayList<>();
            List<JsonObject> three = new ArrayList<>();
            LocalDate today = LocalDate.now();
            for (JsonObject r : reminds(db, id(req.requireUser()), null)) {
                LocalDate due = today.plusDays(r.get("days").getAsInt());
                if (!due.isAfter(today.plusMonths(1))) {
                    one.add(r);
                } else if (!due.isAfter(today.plusMonths(3))) {
                    three.add(r);
                }
            }
            JsonArray out = new JsonArray();
            for (int i = 0; i < 2; i++) {
                if (!(i == 0 ? one : three).isEmpty()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("name", i == 0 ? "one" : "three");
                    o.add("list", array(i == 0 ? one : three));
                    out.add(o);
                }
            }
            return Reply.ok(out);
        });
        // remind/showList {eventID}: the user's reminders of that event, soonest first.
        s.on("remind/showList", req -> {
            String uid = id(req.requireUser());
            event(db, req.str("eventID"));
            return Reply.ok(reminds(db, uid, req.str("eventID")));
        });
        // remind/getRemindOne {remindID}: the reminder with days to its date and gift ideas from the goods.
        s.on("remind/getRemindOne", req -> {
            JsonObject r = own(db, "reminds", "remindID", req.str("remindID"), id(req.requireUser()), "提醒不存在");
            JsonObject o = new JsonObject();
            String event = event(db, r.get("eventID").getAsString()).get("event").getAsString();
            o.addProperty("event", event);
            for (String f : new String[]{"giverName", "givingTime", "remarks", "sex", "age"}) {
                o.add(f, r.get(f));
            }
            o.addProperty("datys", days(r.get("givingTime").getAsString()) + "");
            o.add("list", array(ideas(db, event)));
            return Reply.ok(o);
        });
        s.on("remind/delRemind", req -> {
            db.table("reminds").remove(own(db, "reminds", "remindID", req.str("remindID"), id(req.requireUser()), "提醒不存在"));
            return Reply.ok();
        });
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static void need(Req req, String field, String text) {
        if (empty(req.str(field))) {
            throw Reply.fail(text);
        }
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    private static String id(JsonObject user) {
        return user.get("id").getAsString();
    }

    private static String param(Req req, String key) {
        JsonElement p = req.json.get("param");
        return p != null && p.isJsonObject() && p.getAsJsonObject().has(key) ? p.getAsJsonObject().get(key).getAsString() : null;
    }

    /** The rows whose field equals value (as text). */
    private static List<JsonObject> rows(Db db, String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : db.table(table)) {
            if (row.has(field) && row.get(field).getAsString().equals(value)) {
                out.add(row);
            }
        }
        return out;
    }

    /** The row of that id belonging to the user, or a refusal. */
    private static JsonObject own(Db db, String table, String idField, String id, String uid, String text) {
        JsonObject row = db.find(table, idField, id);
        if (row == null || !row.get("uid").getAsString().equals(uid)) {
            throw Reply.fail(text);
        }
        return row;
    }

    private static void fillAddress(Req req, JsonObject a) {
        need(req, "name", "请输入收礼人姓名");
        need(req, "phone", "请输入手机号码");
        need(req, "addr", "请选择省市区");
        need(req, "desAddr", "请输入详细地址");
        for (String f : new String[]{"name", "phone", "addr", "desAddr"}) {
            a.addProperty(f, req.str(f));
        }
    }

    /** Makes the address the default of its book; the others stop being it. */
    private static void makeDefault(Db db, JsonObject a) {
        for (JsonObject other : rows(db, "addresses", "uid", a.get("uid").getAsString())) {
            other.addProperty("isShow", other == a ? 1 : 0);
        }
    }

    private static JsonObject event(Db db, String eventID) {
        JsonObject e = db.find("events", "eventID", eventID);
        if (e == null) {
            throw Reply.fail("提醒类型不存在");
        }
        return e;
    }

    private static JsonObject giver(Db db, String giverID) {
        JsonObject g = db.find("givers", "giverID", giverID);
        if (g == null) {
            throw Reply.fail("送礼对象不存在");
        }
        return g;
    }

    /** Days from today to the next yearly return of the date (0 today). */
    static int days(String date) {
        LocalDate today = LocalDate.now();
        MonthDay md = MonthDay.from(LocalDate.parse(date));
        LocalDate next = md.atYear(today.getYear());
        if (next.isBefore(today)) {
            next = md.atYear(today.getYear() + 1);
        }
        return (int) ChronoUnit.DAYS.between(today, next);
    }

    /** The user's complete reminders (of one event, or all), as list rows, soonest first. */
    private static List<JsonObject> reminds(Db db, String uid, String eventID) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows(db, "reminds", "uid", uid)) {
            if (!r.has("givingTime") || eventID != null && !r.get("eventID").getAsString().equals(eventID)) {
                continue;
            }
            JsonObject o = new JsonObject();
            for (String f : new String[]{"remindID", "giverName", "givingTime", "remarks", "imgFlag"}) {
                o.add(f, r.get(f));
            }
            o.add("giver", giver(db, r.get("giverID").getAsString()).get("giver"));
            o.add("event", event(db, r.get("eventID").getAsString()).get("event"));
            o.addProperty("days", days(r.get("givingTime").getAsString()) + "");
            out.add(o);
        }
        out.sort(Comparator.comparingInt((JsonObject o) -> o.get("days").getAsInt()));
        return out;
    }

    /** Up to six goods: those of the gift category named like the event first, then the best sellers. */
    private static List<JsonObject> ideas(Db db, String event) {
        List<JsonObject> goods = new ArrayList<>(db.table("goods"));
        goods.sort(Comparator.comparing((JsonObject g) -> {
            JsonObject c = db.find("categories", "cid", g.get("fid").getAsString());
            return c == null || !event.equals(c.get("name").getAsString());
        }).thenComparing(g -> -g.get("salNum").getAsDouble()));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goods.subList(0, Math.min(6, goods.size()))) {
            JsonObject o = new JsonObject();
            for (String f : new String[]{"goodId", "goodName", "price", "img"}) {
                o.add(f, g.get(f));
            }
            out.add(o);
        }
        return out;
    }

    /** Distance from the user's last known place to the store, e.g. "1.2km"; "" when unknown. */
    private static String distance(JsonObject user, JsonObject store) {
        if (!user.has("latitude") || !store.has("latitude")) {
            return "";
        }
        return String.format(Locale.ROOT, "%.1fkm", Db.metres(user.get("latitude").getAsDouble(), user.get("longitude").getAsDouble(),
                store.get("latitude").getAsDouble(), store.get("longitude").getAsDouble()) / 1000);
    }
}
