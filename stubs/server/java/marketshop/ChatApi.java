// Stand-in for the app's backend server (stubs/server): friends and friend requests, finding users
// by GG number or phone, people nearby. Table "friends": one row per pair of users.
package marketshop;

import static marketshop.Db.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChatApi {

    public static void register(final MarketShopServer s) {
        final Db db = s.db;
        // nearBy/getUserByGgOrPhone: {uid, phone = GG number or phone} -> data {uid, img, username,
        // personalSign, sex, age, isMyself (the state of state())}.
        s.on("nearBy/getUserByGgOrPhone", req -> {
            String uid = req.caller(req.str("uid"));
            String key = req.str("phone") == null ? "" : req.str("phone").trim();
            if (key.isEmpty()) {
                throw Reply.fail("请输入搜索内容");
            }
            JsonObject user = db.find("users", "ggNo", key);
            if (user == null) {
                user = db.find("users", "phone", key);
            }
            if (user == null) {
                throw Reply.fail("该用户不存在");
            }
            JsonObject data = card(user);
            data.addProperty("isMyself", state(db, uid, text(user, "id")));
            return Reply.ok(data);
        });
        // chat/visitFriend: {visitUid = me, visitedUid, content} -> a request waiting for the other.
        s.on("chat/visitFriend", req -> {
            String uid = req.caller(req.str("visitUid"));
            String to = req.str("visitedUid");
            String content = req.str("content") == null ? "" : req.str("content").trim();
            if (db.find("users", "id", to) == null) {
                throw Reply.fail("该用户不存在");
            }
            if (content.isEmpty()) {
                throw Reply.fail("纸条内容不能为空");
            }
            switch (state(db, uid, to)) {
                case 4:
                    throw Reply.fail("不能添加自己为好友");
                case 3:
                    throw Reply.fail("你们已经是好友了");
                case 2:
                    throw Reply.fail("对方已申请加你为好友，请在新的朋友中接受");
                case 1:
                    // asked again: the new note replaces the old one
                    between(db, uid, to).addProperty("content", content);
                    return Reply.ok();
                default:
                    JsonObject row = new JsonObject();
                    row.addProperty("id", String.valueOf(db.nextId("friends", "id")));
                    row.addProperty("visitUid", uid);
                    row.addProperty("visitedUid", to);
                    row.addProperty("content", content);
                    row.addProperty("status", 1);
                    row.addProperty("visitRemark", "");
                    row.addProperty("visitedRemark", "");
                    db.table("friends").add(row);
                    return Reply.ok();
            }
        });
        // chat/getValidate: {visitUid, visitedUid = me} -> I accept visitUid's request; both are friends.
        s.on("chat/getValidate", req -> {
            String uid = req.caller(req.str("visitedUid"));
            String from = req.str("visitUid");
            if (state(db, uid, from) == 3) {
                throw Reply.fail("你们已经是好友了");
            }
            if (state(db, uid, from) != 2) {
                throw Reply.fail("没有该好友申请");
            }
            between(db, uid, from).addProperty("status", 2);
            return Reply.ok();
        });
        // chat/getMyFriend: {uid} -> my requests and those to me, newest first: data [{visitUid,
        // visitedUid, content, visitStatus, visitedStatus (1 waiting, 2 friends), userName, img of
        // the other user}].
        s.on("chat/getMyFriend", req -> {
            String uid = req.caller(req.str("uid"));
            JsonArray list = new JsonArray();
            List<JsonObject> rows = db.table("friends");
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject row = rows.get(i);
                boolean mine = uid.equals(text(row, "visitUid"));
                if (!mine && !uid.equals(text(row, "visitedUid"))) {
                    continue;
                }
                JsonObject other = db.find("users", "id", text(row, mine ? "visitedUid" : "visitUid"));
                JsonObject item = new JsonObject();
                item.addProperty("visitUid", text(row, "visitUid"));
                item.addProperty("visitedUid", text(row, "visitedUid"));
                item.addProperty("content", text(row, "content"));
                item.addProperty("visitStatus", row.get("status").getAsInt());
                item.addProperty("visitedStatus", row.get("status").getAsInt());
                item.addProperty("userName", text(other, "username"));
                item.addProperty("img", text(other, "img"));
                list.add(item);
            }
            return Reply.ok(list);
        });
        // chat/getValitedFriend: {uid} -> my friends [{uid, username (my remark for them when I
        // set one), img, sex, age}].
        s.on("chat/getValitedFriend", req -> {
            String uid = req.caller(req.str("uid"));
            JsonArray list = new JsonArray();
            for (JsonObject row : db.table("friends")) {
                String other = uid.equals(text(row, "visitUid")) ? text(row, "visitedUid")
                        : uid.equals(text(row, "visitedUid")) ? text(row, "visitUid") : null;
                if (other == null || row.get("status").getAsInt() != 2) {
                    continue;
                }
                JsonObject user = db.find("users", "id", other);
                JsonObject item = new JsonObject();
                item.addProperty("uid", other);
                String remark = remark(db, uid, other);
                item.addProperty("username", remark.isEmpty() ? text(user, "username") : remark);
                item.addProperty("img", text(user, "img"));
                item.addProperty("sex", text(user, "sex"));
                item.addProperty("age", AccountApi.age(user));
                list.add(item);
            }
            return Reply.ok(list);
        });
        // chat/updateRemark: {uid = me, buid, remark} -> my remark for a friend (only I see it).
        s.on("chat/updateRemark", req -> {
            String uid = req.caller(req.str("uid"));
            String buid = req.str("buid");
            if (state(db, uid, buid) != 3) {
                throw Reply.fail("对方不是你的好友");
            }
            JsonObject row = between(db, uid, buid);
            String remark = req.str("remark") == null ? "" : req.str("remark").trim();
            row.addProperty(uid.equals(text(row, "visitUid")) ? "visitRemark" : "visitedRemark", remark);
            return Reply.ok();
        });
        // chat/addBlackList: {uid = me, username = the friend's uid} -> the friendship ends.
        s.on("chat/addBlackList", req -> {
            String uid = req.caller(req.str("uid"));
            String buid = req.str("username");
            if (state(db, uid, buid) != 3) {
                throw Reply.fail("对方不是你的好友");
            }
            db.table("friends").remove(between(db, uid, buid));
            return Reply.ok();
        });
        // nearBy/getnearByPerson: PageBean, param {uid, latitude, longitude} -> the caller's
        // coordinates are kept; the other users with coordinates, nearest first, paged: data [{uid,
        // username, img, sex, age, personalSign, distance (km, 2 decimals), isMyFriend}].
        s.on("nearBy/getnearByPerson", req -> {
            JsonElement p = req.json.get("param");
            JsonObject param = p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
            String uid = req.caller(text(param, "uid"));
            double lat = param.has("latitude") ? param.get("latitude").getAsDouble() : 0;
            double lng = param.has("longitude") ? param.get("longitude").getAsDouble() : 0;
            JsonObject me = db.find("users", "id", uid);
            me.addProperty("latitude", lat);
            me.addProperty("longitude", lng);
            List<JsonObject> near = new ArrayList<>();
            for (JsonObject user : db.table("users")) {
                if (uid.equals(text(user, "id")) || !user.has("latitude") || !user.has("longitude")) {
                    continue;
                }
                JsonObject item = card(user);
                item.addProperty("km", Db.metres(lat, lng, user.get("latitude").getAsDouble(),
                        user.get("longitude").getAsDouble()) / 1000);
                item.addProperty("distance", String.format(java.util.Locale.US, "%.2f", item.get("km").getAsDouble()));
                item.addProperty("isMyFriend", state(db, uid, text(user, "id")));
                near.add(item);
            }
            Collections.sort(near, Comparator.comparingDouble(o -> o.get("km").getAsDouble()));
            List<JsonObject> page = req.page(near);
            for (JsonObject item : page) {
                item.remove("km");
            }
            return Reply.ok(page);
        });
    }

    /**
     * The state between uid and otherUid as uid's screens switch on it (isMyself / isMyFriend):
     * 0 strangers, 1 uid asked and waits, 2 otherUid asked uid, 3 friends, 4 the same user.
     */
    public static int state(Db db, String uid, String otherUid) {
        if (uid != null && uid.equals(otherUid)) {
            return 4;
        }
        JsonObject row = between(db, uid, otherUid);
        if (row == null) {
            return 0;
        }
        if (row.get("status").getAsInt() == 2) {
            return 3;
        }
        return uid.equals(text(row, "visitUid")) ? 1 : 2;
    }

    /** The remark uid set for otherUid ("" when none); only uid sees it. */
    public static String remark(Db db, String uid, String otherUid) {
        JsonObject row = between(db, uid, otherUid);
        if (row == null || uid.equals(otherUid)) {
            return "";
        }
        return text(row, uid.equals(text(row, "visitUid")) ? "visitRemark" : "visitedRemark");
    }

    /** The one row of the pair, whoever asked; null when none. */
    private static JsonObject between(Db db, String a, String b) {
        for (JsonObject row : db.table("friends")) {
            String from = text(row, "visitUid");
            String to = text(row, "visitedUid");
            if (from.equals(a) && to.equals(b) || from.equals(b) && to.equals(a)) {
                return row;
            }
        }
        return null;
    }

    /** What the screens show of a user. */
    private static JsonObject card(JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", text(user, "id"));
        for (String field : new String[]{"img", "username", "personalSign", "sex"}) {
            o.addProperty(field, text(user, field));
        }
        o.addProperty("age", AccountApi.age(user));
        return o;
    }
}
