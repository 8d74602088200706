// Stand-in for the app's backend server (stubs/server): stories (posting, pictures, who sees them),
// the map's stores, and the city chat rooms with their people. Tables: "stories" {id, uid, content,
// location, power, sex, createTime, imgs}, "rooms" {id, name, city, province, latitude, longitude},
// "roomUsers" {uid, roomId} (the room each user is in); friendship comes from ChatApi.state.
package marketshop;

import static marketshop.Db.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BiPredicate;

public class StoriesApi {
    /** Stores within this many metres of the coordinates are near (on the map). */
    private static final double NEAR = 5000;

    public static void register(final MarketShopServer s) {
        final Db db = s.db;
        // story/addOne: StoreReq {id ("" for a new story, else the caller's story to change), uid,
        // content, location, power (0 everyone, 3 friends, 4 strangers, 5 only me), sex (viewers:
        // 1 men, 2 women, else all)} -> storyid.
        s.on("story/addOne", req -> {
            String uid = req.caller(req.str("uid"));
            String content = text(req.json, "content").trim();
            int power = req.num("power", 0);
            if (content.isEmpty()) {
                throw Reply.fail("故事内容不能为空");
            }
            if (power != 0 && power != 3 && power != 4 && power != 5) {
                throw Reply.fail("请选择谁可以看");
            }
            JsonObject story;
            if (text(req.json, "id").isEmpty()) {
                story = new JsonObject();
                story.addProperty("id", String.valueOf(db.nextId("stories", "id")));
                story.addProperty("uid", uid);
                story.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
                story.add("imgs", new JsonArray());
                db.table("stories").add(story);
            } else {
                story = ownStory(db, uid, req.str("id"));
            }
            story.addProperty("content", content);
            story.addProperty("location", text(req.json, "location"));
            story.addProperty("power", power);
            story.addProperty("sex", req.num("sex", 0));
            JsonObject r = Reply.ok();
            r.addProperty("storyid", text(story, "id"));
            return r;
        });
        // story/updateimgs (multipart): StoreReq {id} and the pictures -> they are added to the
        // caller's story, in the order of their part names.
        s.on("story/updateimgs", req -> {
            JsonObject story = ownStory(db, text(req.requireUser(), "id"), req.str("id"));
            if (req.files.isEmpty()) {
                throw Reply.fail("请选择图片");
            }
            List<String> names = new ArrayList<>(req.files.keySet());
            Collections.sort(names);
            for (String name : names) {
                story.getAsJsonArray("imgs").add(db.saveUpload(req.files.get(name)));
            }
            JsonObject r = Reply.ok();
            r.addProperty("storyid", text(story, "id"));
            return r;
        });
        // Lists, PageBean with param {uid (the caller), buid}: the stories the caller may see,
        // newest first, paged: data [{uid, userName, headImg, content, location, createTime,
        // isMyself, imgLists [{imgUrl}]}]. friends: my friends'; myself: mine; seeFriend: buid's.
        s.on("story/friends", req -> stories(db, req, (me, owner) -> ChatApi.state(db, me, owner) == 3));
        s.on("story/myself", req -> stories(db, req, (me, owner) -> me.equals(owner)));
        s.on("story/seeFriend", req -> {
            String buid = text(param(req), "buid");
            return stories(db, req, (me, owner) -> owner.equals(buid));
        });
        // mapStore/getList: User {uid, latitude, longitude} (no token) -> the stores near there,
        // nearest first: data [{storeID, type (the store type scid), latitude, longitude}].
        s.on("mapStore/getList", req -> {
            final double lat = req.dbl("latitude", 0);
            final double lng = req.dbl("longitude", 0);
            List<JsonObject> near = new ArrayList<>();
            for (JsonObject store : db.table("stores")) {
                if (distance(store, lat, lng) <= NEAR) {
                    near.add(store);
                }
            }
            Collections.sort(near, Comparator.comparingDouble(o -> distance(o, lat, lng)));
            JsonArray data = new JsonArray();
            for (JsonObject store : near) {
                JsonObject item = new JsonObject();
                item.addProperty("storeID", text(store, "storeID"));
                item.addProperty("type", store.get("scid").getAsInt());
                item.add("latitude", store.get("latitude"));
                item.add("longitude", store.get("longitude"));
                data.add(item);
            }
            return Reply.ok(data);
        });
        // chat/getRoom: ChatRoomReq {uid, cityName, provinceName, latitude, longitude} -> the caller's
        // coordinates are kept; the caller is in the room of that city (made on first use, placed at
        // those coordinates): chartRoomId.
        s.on("chat/getRoom", req -> {
            String uid = req.caller(req.str("uid"));
            String city = text(req.json, "cityName");
            if (city.isEmpty()) {
                throw Reply.fail("无法获取所在城市");
            }
            JsonObject room = db.find("rooms", "city", city);
            if (room == null) {
                room = new JsonObject();
                room.addProperty("id", String.valueOf(db.nextId("rooms", "id")));
                room.addProperty("name", city + "聊天室");
                room.addProperty("city", city);
                room.addProperty("province", text(req.json, "provinceName"));
                room.addProperty("latitude", req.dbl("latitude", 0));
                room.addProperty("longitude", req.dbl("longitude", 0));
                db.table("rooms").add(room);
            }
            return enter(db, req, uid, room);
        });
        // chat/changeRoom: ChatRoomReq as getRoom -> the caller's coordinates are kept; the caller
        // moves on to the next room, rooms taken nearest first from the coordinates sent (after the
        // farthest comes the nearest).
        s.on("chat/changeRoom", req -> {
            String uid = req.caller(req.str("uid"));
            final double lat = req.dbl("latitude", 0);
            final double lng = req.dbl("longitude", 0);
            List<JsonObject> rooms = new ArrayList<>(db.table("rooms"));
            Collections.sort(rooms, Comparator.comparingDouble(o -> distance(o, lat, lng)));
            JsonObject mine = db.find("roomUsers", "uid", uid);
            int at = -1;
            for (int i = 0; i < rooms.size(); i++) {
                if (mine != null && text(rooms.get(i), "id").equals(text(mine, "roomId"))) {
                    at = i;
                }
            }
            if (rooms.isEmpty() || at >= 0 && rooms.size() == 1) {
                throw Reply.fail("附近没有其他聊天室");
            }
            return enter(db, req, uid, rooms.get((at + 1) % rooms.size()));
        });
        // nearBy/getUserByRoomId: PageBean with param {roomId, uid} -> the other people in the
        // room, paged: data [{uid, img, isMyFriend (ChatApi.state from the caller)}].
        s.on("nearBy/getUserByRoomId", req -> {
            String uid = req.caller(text(param(req), "uid"));
            String roomId = text(param(req), "roomId");
            if (db.find("rooms", "id", roomId) == null) {
                throw Reply.fail("聊天室不存在");
            }
            List<JsonObject> people = new ArrayList<>();
            for (JsonObject row : db.table("roomUsers")) {
                JsonObject user = db.find("users", "id", text(row, "uid"));
                if (!roomId.equals(text(row, "roomId")) || user == null || uid.equals(text(user, "id"))) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("uid", text(user, "id"));
                item.addProperty("img", text(user, "img"));
                item.addProperty("isMyFriend", ChatApi.state(db, uid, text(user, "id")));
                people.add(item);
            }
            return Reply.ok(req.page(people));
        });
    }

    /** The stories of the owners `whose` picks that the caller may see, newest first, one page. */
    private static JsonObject stories(Db db, Req req, BiPredicate<String, String> whose) {
        String uid = req.caller(text(param(req), "uid"));
        JsonObject me = db.find("users", "id", uid);
        List<JsonObject> seen = new ArrayList<>();
        for (JsonObject story : db.table("stories")) {
            if (whose.test(uid, text(story, "uid")) && visible(db, me, story)) {
                seen.add(story);
            }
        }
        Collections.sort(seen, Comparator.comparing((JsonObject o) -> text(o, "createTime"))
                .thenComparingInt(o -> Integer.parseInt(text(o, "id"))).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject story : req.page(seen)) {
            JsonObject owner = db.find("users", "id", text(story, "uid"));
            JsonObject item = new JsonObject();
            item.addProperty("uid", text(story, "uid"));
            item.addProperty("userName", text(owner, "username"));
            item.addProperty("headImg", text(owner, "img"));
            for (String field : new String[]{"content", "location", "createTime"}) {
                item.addProperty(field, text(story, field));
            }
            item.addProperty("isMyself", uid.equals(text(story, "uid")) ? 1 : 0);
            JsonArray imgs = new JsonArray();
            for (JsonElement path : story.getAsJsonArray("imgs")) {
                JsonObject img = new JsonObject();
                img.add("imgUrl", path);
                imgs.add(img);
            }
            item.add("imgLists", imgs);
            data.add(item);
        }
        return Reply.ok(data);
    }

    /** Whether the user may see the story: its own, or allowed by its power and its sex filter. */
    private static boolean visible(Db db, JsonObject me, JsonObject story) {
        String uid = text(me, "id");
        if (uid.equals(text(story, "uid"))) {
            return true;
        }
        boolean friends = ChatApi.state(db, uid, text(story, "uid")) == 3;
        switch (story.get("power").getAsInt()) {
            case 0:
                break;
            case 3:
                if (!friends) {
                    return false;
                }
                break;
            case 4:
                if (friends) {
                    return false;
                }
                break;
            default:
                return false;
        }
        int sex = story.get("sex").getAsInt();
        return sex == 1 ? "男".equals(text(me, "sex")) : sex != 2 || "女".equals(text(me, "sex"));
    }

    /** The caller's story of that id. */
    private static JsonObject ownStory(Db db, String uid, String id) {
        JsonObject story = db.find("stories", "id", id);
        if (story == null || !uid.equals(text(story, "uid"))) {
            throw Reply.fail("故事不存在");
        }
        return story;
    }

    /**
     * Keeps the caller's coordinates as the user's last place, puts the user in the room (out of
     * any other) and answers its id.
     */
    private static JsonObject enter(Db db, Req req, String uid, JsonObject room) {
        JsonObject me = db.find("users", "id", uid);
        me.addProperty("latitude", req.dbl("latitude", 0));
        me.addProperty("longitude", req.dbl("longitude", 0));
        JsonObject row = db.find("roomUsers", "uid", uid);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("uid", uid);
            db.table("roomUsers").add(row);
        }
        row.addProperty("roomId", text(room, "id"));
        JsonObject r = Reply.ok();
        r.addProperty("chartRoomId", text(room, "id"));
        return r;
    }

    private static JsonObject param(Req req) {
        JsonElement p = req.json.get("param");
        return p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
    }

    /** Great-circle distance in metres from the row's latitude/longitude. */
    private static double distance(JsonObject row, double lat, double lng) {
        return Db.metres(lat, lng, row.get("latitude").getAsDouble(), row.get("longitude").getAsDouble());
    }
}
